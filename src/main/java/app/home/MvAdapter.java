/*
 * Renders MvModel items in the same item layout as the hot list, but a click reports only the
 * item's id and title to a two-argument callback. ListAdapter works out list updates by itself,
 * pairing rows by id and comparing their contents with equals. Each holder inflates its own item
 * binding and fills in the cover, title and episode label. It also installs a debounced row click
 * that is routed through the static onCoverClick.
 */
package app.home;

import kotlin.Unit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.info.RawRes;
import app.ui.DimenUtils;
import app.ui.ImageExtKt;

import com.example.shortplay.databinding.ItemHotBinding;
import com.example.shortplay.model.local.model.MvModel;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class MvAdapter extends ListAdapter {
    /**
     * Called with the clicked item's id and title, in that order; it is fixed at construction.
     */
    public final Function2<Integer, String, kotlin.Unit> callBacks;

    public final class MvViewHolder extends RecyclerView.ViewHolder {
        
        public final ItemHotBinding binding;

        /**
         * Only the binding is kept. The binding's root is handed to super as the itemView, and
         * parent is merely null-checked.
         */
        public MvViewHolder(ViewGroup parent, ItemHotBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(binding, "binding");
           
            this.binding = binding;
        }

        
        public final void bindModel( MvModel item) {
           
            Intrinsics.checkNotNullParameter(item, "item");
            ShapeableImageView ivCover = this.binding.sivCover;
            Intrinsics.checkNotNullExpressionValue(ivCover, "sivCover");
            ImageExtKt.loadImage(ivCover, item.getPicUrl(),
                    RawRes.COVER);

            this.binding.tvTitle.setText(item.getTitle());
            // Episode label: a total of 8 shows 更新至第8集.
            this.binding.tvSize.setText("更新至第"+item.getTotal()+"集");

            ConstraintLayout root = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // Captures this bind's item, so a recycled holder reports the model it now shows,
            // because each bind replaces the listener.
            DimenUtils.setDebouncedClick(root, (view) -> onCoverClick(MvAdapter.this,
                                    item, view));

        }

        // Inflates its own binding, attached to the parent only for layout params (false).
        public MvViewHolder(ViewGroup group) {
            this(group, ItemHotBinding.inflate(LayoutInflater.from(group.getContext()), group, false));
        }
        
    }

    /**
     * Static target of the click lambda; it returns Unit so it fits a callback that returns
     * Unit.
     */
    public static final Unit onCoverClick(final MvAdapter adapter,
                                                 final MvModel item,
                                                 final View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Takes only the id and title from the captured item before invoking the callback; the
        // clicked view is only null-checked.
        adapter.getCallBacks().invoke( item.getId(),item.getTitle());
        return Unit.INSTANCE;
    }


    public MvAdapter(Function2<Integer, String, kotlin.Unit> callBacks) {
        
        super(new DiffUtil.ItemCallback<MvModel>() {
            // Runs after a pair has matched by id. Using equals means any changed field, such as
            // the total, makes the row rebind.
            @Override
            public boolean areContentsTheSame( MvModel oldItem,  MvModel newItem) {
            
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem, newItem);
            }

            // Rows are paired by id, so a list with reordered ids produces moves rather than a
            // remove and an insert.
            @Override
            public boolean areItemsTheSame( MvModel oldItem,  MvModel newItem) {
            
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return oldItem.getId() == newItem.getId();
            }
        });
        Intrinsics.checkNotNullParameter(callBacks, "callBacks");
        this.callBacks = callBacks;
    }

    public final Function2<Integer, String, kotlin.Unit> getCallBacks() {
        return callBacks;
    }
    
    @Override
    public MvViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Each call inflates a new row. viewType is ignored because this adapter has a single
        // layout.
        return new MvViewHolder(parent);
    }

  
    
    /**
     * Typed overload. The item is cast to MvModel, which assumes submitted lists hold only MvModel
     * objects.
     */
    public void onBindViewHolder(MvViewHolder holder, int position) {
       
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        holder.bindModel((MvModel) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts to MvViewHolder, which holds because onCreateViewHolder only creates that type.
        this.onBindViewHolder((MvViewHolder)holder, position);
    }

}
