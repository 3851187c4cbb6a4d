/*
 * Abstract RecyclerView adapter over BaseViewHolder that also implements BaseAdapterContract; each
 * subclass must report through isReady whether it can show data.
 */
package app.tnt.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.model.BaseViewHolder;

public abstract class BaseRecyclerAdapter
        extends RecyclerView.Adapter<BaseViewHolder>
        implements BaseAdapterContract {

    public abstract boolean isReady();

    public class StateListener {
        public void onStateChanged(boolean isReady) {
            throw null;
        }
    }
}
