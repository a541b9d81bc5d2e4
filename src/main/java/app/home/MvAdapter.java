package app.home;

import app.core.KotlinUnit;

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

import app.functions.PairCallback;

import k4.DefaultConstructorMarker;
import k4.KotlinIntrinsics;

/**
 * Shows MvModel items as cover cards; tapping a card passes only the item's id and title to
 * callBacks.
 */
public final class MvAdapter extends ListAdapter {
    public final PairCallback callBacks;

    public final class MvViewHolder extends RecyclerView.ViewHolder {
        
        public final ItemHotBinding binding;

        public MvViewHolder(ViewGroup parent, ItemHotBinding binding) {
            KotlinIntrinsics.checkParameterNotNull(parent, "parent");
            KotlinIntrinsics.checkParameterNotNull(binding, "binding");
            super(binding.getRoot());
           
            this.binding = binding;
        }

        
        public final void bindModel( MvModel item) {
           
            KotlinIntrinsics.checkParameterNotNull(item, "item");
            ShapeableImageView ivCover = this.binding.sivCover;
            KotlinIntrinsics.checkValueNotNull(ivCover, "sivCover");
            ImageExtKt.loadImage(ivCover, item.getPicUrl(),
                    RawRes.COVER);

            this.binding.tvTitle.setText(item.getTitle());
            // The label reads "updated to episode N", where N is the item's total.
            this.binding.tvSize.setText("更新至第"+item.getTotal()+"集");

            ConstraintLayout root = this.binding.getRoot();
            KotlinIntrinsics.checkValueNotNull(root, "getRoot(...)");
            // Registered on every bind, so the click always reports the item this holder currently
            // shows.
            DimenUtils.setClickAction(root, 0L, (view) -> onCoverClick(MvAdapter.this,
                                    item, (View) view), 1, null);

        }

        // Inflates the binding when bit 2 of the mask marks it as left out
        public MvViewHolder(ViewGroup group, ItemHotBinding binding, int defaults, DefaultConstructorMarker marker) {
            this(group,
                    (defaults & 2) != 0 ? ItemHotBinding.inflate(LayoutInflater.from(group.getContext()), group, false)
                    : binding);
        }
        
    }

    /**
     * Static target of the click lambda; it returns KotlinUnit so it fits a callback that returns
     * Unit.
     */
    public static final KotlinUnit onCoverClick(final MvAdapter this$0,
                                                 final MvModel $item,
                                                 final View it) {
        KotlinIntrinsics.checkParameterNotNull(it, "it");
        // Only id and title reach the callback, not the whole model as in the hot list.
        this$0.getCallBacks().invoke( $item.getId(),$item.getTitle());
        return KotlinUnit.INSTANCE;
    }


    public MvAdapter(PairCallback callBacks) {
        
        KotlinIntrinsics.checkParameterNotNull(callBacks, "callBacks");
        super(new DiffUtil.ItemCallback<MvModel>() {
            @Override
            public boolean areContentsTheSame( MvModel oldItem,  MvModel newItem) {
            
                KotlinIntrinsics.checkParameterNotNull(oldItem, "oldItem");
                KotlinIntrinsics.checkParameterNotNull(newItem, "newItem");
                return KotlinIntrinsics.areEqual(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame( MvModel oldItem,  MvModel newItem) {
            
                KotlinIntrinsics.checkParameterNotNull(oldItem, "oldItem");
                KotlinIntrinsics.checkParameterNotNull(newItem, "newItem");
                // Items count as the same when their ids match; full equality then decides whether
                // their contents need rebinding.
                return oldItem.getId() == newItem.getId();
            }
        });
        this.callBacks = callBacks;
    }

    public final PairCallback getCallBacks() {
        return callBacks;
    }
    
    @Override
    public MvViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Mask 2 with a null binding makes the holder inflate its own layout instead of receiving
        // one.
        return new MvViewHolder(parent, null, 2, null);
    }

  
    
    public void onBindViewHolder(MvViewHolder holder, int position) {
       
        KotlinIntrinsics.checkParameterNotNull(holder, "holder");
        Object item = this.getItem(position);
        KotlinIntrinsics.checkValueNotNull(item, "getItem(...)");
        holder.bindModel((MvModel) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MvViewHolder instances.
        this.onBindViewHolder((MvViewHolder)holder, position);
    }

}
