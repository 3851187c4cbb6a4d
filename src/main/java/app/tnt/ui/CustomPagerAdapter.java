/*
 * Abstract adapter for a paging container, with the page lifecycle left to subclasses. Change
 * notification goes out on two channels: a single observer installed through setObserver, and any
 * number of observers registered with the DataSetObservable. notifyDataSetChanged informs the
 * single observer first and then all registered ones.
 */
package app.tnt.ui;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class CustomPagerAdapter {
    public final DataSetObservable observable = new DataSetObservable();
    /**
     * Guarded by this adapter's monitor; setObserver replaces it, and passing null detaches it.
     */
    public DataSetObserver observer;

    public abstract void startUpdate(ViewGroup container);

    public abstract Object instantiateItem(ViewGroup container, int posizione);

    public abstract void destroyItem(ViewGroup container, int posizione, Object oggetto);

    public abstract void setPrimaryItem(ViewGroup container, int posizione, Object oggetto);

    public void notifyDataSetChanged() {
        synchronized (this) {
            DataSetObserver dataSetObserver = this.observer;
            if (dataSetObserver != null) {
                dataSetObserver.onChanged();
            }
        }

        // Called outside the synchronized block; DataSetObservable guards its own observer list
        // during notification.
        this.observable.notifyChanged();
    }

    public void setObserver(DataSetObserver dataSetObserver) {
        synchronized (this) {
            this.observer = dataSetObserver;
        }
    }

    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        this.observable.registerObserver(dataSetObserver);
    }

    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        this.observable.unregisterObserver(dataSetObserver);
    }

    public abstract void finishUpdate(ViewGroup container);

    public abstract CharSequence getPageTitle(int position);

    /**
     * Every position reports a width of 1.0 unless a subclass overrides this.
     */
    public float getPageWidth(int position) {
        return 1.0F;
    }

    /**
     * Returns -1 for every object unless a subclass overrides it.
     */
    public int getItemPosition(Object object) {
        return -1;
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Parcelable saveState();

    public abstract void restoreState(Parcelable state, ClassLoader loader);

    public abstract int getCount();
}
