package vip;

import W3.o_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h_2;
import androidx.recyclerview.widget.m_2;

import app.info.RawRes;
import app.ui.DimenUtils;

import com.example.shortplay.databinding.ItemVipBinding;
import com.example.shortplay.model.local.model.VipListModel;

import j4.l_2;

import java.util.Arrays;
import java.util.Iterator;

import k4.A_2;
import k4.g_2;

/**
 * Adapter for the VIP plan list. At most one item is meant to be selected, and a click reports the
 * chosen item through the callback.
 */
public final class VipListAdapter extends m_2 {
    public final l_2 callback;

    public final class VipViewHolder extends RecyclerView.D_2 {
        public final ItemVipBinding binding;

        public VipViewHolder(ViewGroup parent, ItemVipBinding binding) {
            super(binding.getRoot());
            k4.l_2.e(parent, "parent");
            k4.l_2.e(binding, "binding");
            this.binding = binding;
        }

        // Inflates a new binding when bit 2 of the mask marks the binding as not given
        public VipViewHolder(ViewGroup viewGroup, ItemVipBinding itemVipBinding, int mask, g_2 marker) {
            // onCreateViewHolder passes mask 2 with a null binding, so every holder inflates its
            // own binding with attachToParent false and leaves the attaching to RecyclerView.
            this(viewGroup, (mask & 2) != 0 ? ItemVipBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false) : itemVipBinding);
        }

        /**
         * Only the first selected entry is cleared, so this assumes at most one is selected.
         * Clicking the item that is already selected clears it and then selects it again.
         */
        public static final o_2 onItemClick$lambda$2(VipListAdapter this$0, VipListModel item, View it) {
            k4.l_2.e(this$0, "this$0");
            k4.l_2.e(item, "$item");
            k4.l_2.e(it, "it");
            Iterable currentList = this$0.a();
            k4.l_2.d(currentList, "getCurrentList(...)");
            // Clears the first entry that is currently selected
            Iterator iterator = currentList.iterator();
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
            // The selection flag is changed in place on objects already in the list, so the
            // adapter rebinds every row instead of relying on a list diff.
            this$0.notifyDataSetChanged();
            this$0.getCallback().m(item);
            return o_2.a;
        }

        public final void bind(final VipListModel item) {
            k4.l_2.e(item, "item");
            ItemVipBinding itemVipBinding = this.binding;
            final VipListAdapter vipListAdapter = VipListAdapter.this;
            itemVipBinding.tvType.setText(item.getDescription());
            itemVipBinding.tvPrice.setText(String.valueOf(item.getAmount()));
            TextView textView = itemVipBinding.tvOldPrice;
            A_2 stringCompanionObject = A_2.a;
            // The old price shown is the amount raised by 20%
            String string = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(item.getAmount() * 1.2d)}, 1));
            k4.l_2.d(string, "format(...)");
            textView.setText("原价￥" + string);
            // Both branches set a background because recycled holders keep whatever the previous
            // item left.
            itemVipBinding.cl.setBackgroundResource(item.isSelected() ? RawRes.b : RawRes.a);
            ConstraintLayout root = itemVipBinding.getRoot();
            k4.l_2.d(root, "getRoot(...)");
            // The listener is set again on every bind so that it captures the item now at this
            // position.
            DimenUtils.h(root, 0L, view -> onItemClick$lambda$2(vipListAdapter, item, (View) view), 1, null);
        }
    }

    public VipListAdapter(l_2 callback) {
        // Both diff checks use the same comparison on whole items.
        super(new h_2.d_2() {
            @Override
            public boolean a(Object oldItem, Object newItem) {
                k4.l_2.e(oldItem, "oldItem");
                k4.l_2.e(newItem, "newItem");
                return k4.l_2.a(oldItem, newItem);
            }

            @Override
            public boolean b(Object oldItem, Object newItem) {
                k4.l_2.e(oldItem, "oldItem");
                k4.l_2.e(newItem, "newItem");
                return k4.l_2.a(oldItem, newItem);
            }
        });
        k4.l_2.e(callback, "callback");
        this.callback = callback;
    }

    public final l_2 getCallback() {
        return this.callback;
    }

    public void bindItem(VipViewHolder vipViewHolder, int position) {
        k4.l_2.e(vipViewHolder, "holder");
        Object item = b(position);
        k4.l_2.d(item, "getItem(...)");
        vipViewHolder.bind((VipListModel) item);
    }

    @Override
    public VipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        k4.l_2.e(parent, "parent");
        return new VipViewHolder(parent, null, 2, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.D_2 holder, int position) {
        bindItem((VipViewHolder) holder, position);
    }
}
