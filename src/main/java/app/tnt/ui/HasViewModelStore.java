/*
 * Lets an object expose the androidx ViewModelStore that holds its view models.
 */
package app.tnt.ui;

import androidx.lifecycle.ViewModelStore;

public interface HasViewModelStore {

    ViewModelStore getViewModelStore();
}
