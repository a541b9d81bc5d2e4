/*
 * Shows a list of VIP plans in a RecyclerView with a single selection. Each row shows the
 * description, price, a derived old price and a background chosen by the model's selected flag. A
 * debounced click clears the first selected model, selects the clicked one, rebinds all rows and
 * passes the model to the callback. Selection state lives in the models of the current list and is
 * changed in place rather than by submitting a new list. One view type is used, so every holder is
 * a VipViewHolder.
 */
package vip;

import kotlin.Unit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.info.RawRes;
import app.ui.DimenUtils;

import com.example.shortplay.databinding.ItemVipBinding;
import com.example.shortplay.model.local.model.VipListModel;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class VipListAdapter extends ListAdapter<VipListModel, RecyclerView.ViewHolder> {
    /**
     * Receives the newly selected model after each row click.
     */
    public final Function1<VipListModel, Unit> callback;

    public final class VipViewHolder extends RecyclerView.ViewHolder {
        public final ItemVipBinding binding;

        /**
         * parent is only null-checked and not stored.
         */
        public VipViewHolder(ViewGroup parent, ItemVipBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        // Every holder inflates its own binding with attachToParent false and leaves the attaching
        // to RecyclerView.
        public VipViewHolder(ViewGroup viewGroup) {
            this(viewGroup, ItemVipBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }

        public static final Unit onItemClick(VipListAdapter adapter, VipListModel item, View it) {
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(it, "it");
            Iterable currentList = adapter.getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
            // Clears the first entry that is currently selected
            Iterator iterator = currentList.iterator();
            // Only the first selected entry is cleared. If the clicked item was the one selected,
            // it is cleared here and set again below.
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                VipListModel next = (VipListModel) iterator.next();
                if (next.isSelected()) {
                    next.setSelected(false);
                    break;
                }
            }
            item.setSelected(true);
            // The flags change on objects already in the list, so no new list is submitted.
            // notifyDataSetChanged rebinds the rows so both the old and the new selection redraw.
            adapter.notifyDataSetChanged();
            // The callback runs after the redraw is requested, with the same model instance that
            // now holds the flag.
            adapter.getCallback().invoke(item);
            return Unit.INSTANCE;
        }

        public final void bind(final VipListModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ItemVipBinding itemVipBinding = this.binding;
            itemVipBinding.tvType.setText(item.getDescription());
            itemVipBinding.tvPrice.setText(String.valueOf(item.getAmount()));
            TextView textView = itemVipBinding.tvOldPrice;
            // The old price shown is the amount raised by 20%
            String oldPrice = String.format("%.2f", item.getAmount() * 1.2d);
            Intrinsics.checkNotNullExpressionValue(oldPrice, "format(...)");
            textView.setText("原价￥" + oldPrice);
            // The background is chosen again on each bind, so a rebind always shows the current
            // flag.
            itemVipBinding.cl.setBackgroundResource(item.isSelected() ? RawRes.VIP_SELECTED_BACKGROUND : RawRes.VIP_NORMAL_BACKGROUND);
            ConstraintLayout root = itemVipBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // The listener is set again on each bind and captures the item being bound, so a
            // recycled holder acts on its current item.
            DimenUtils.setDebouncedClick(root, view -> onItemClick(VipListAdapter.this, item, view));
        }
    }

    public VipListAdapter(Function1<VipListModel, Unit> callback) {
        // Both checks use the same equals comparison. A model that compares unequal after a change
        // therefore counts as a different item rather than as an updated one.
        super(new DiffUtil.ItemCallback() {
            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem, newItem);
            }
        });
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    public final Function1<VipListModel, Unit> getCallback() {
        return this.callback;
    }

    public void bindItem(VipViewHolder vipViewHolder, int position) {
        Intrinsics.checkNotNullParameter(vipViewHolder, "holder");
        // getItem reads from the adapter's current list at the adapter position.
        VipListModel item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        vipViewHolder.bind(item);
    }

    @Override
    public VipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new VipViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates VipViewHolder.
        bindItem((VipViewHolder) holder, position);
    }
}
