/*
 * Shows a bottom sheet with a six-column grid of episode numbers, highlights the cell at
 * currentIndex, and reports which cell was tapped. The constructor stores its arguments, sets up
 * the grid with equal spacing, and hands the list to a ListAdapter. The adapter's view holders
 * read currentIndex and callBacks back from the enclosing dialog. A tap passes the zero-based
 * position (not the episode id) to callBacks and then closes the sheet.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shortplay.databinding.DialogEpisodeBinding;
import com.example.shortplay.databinding.ItemEpisodeBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import app.model.EpisodeItem;
import app.info.DimenRes;
import app.info.StyleRes;
import app.ui.DimenUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EpisodeDialog extends BottomSheetDialog {

    public final String title;
    /**
     * Zero-based position to highlight. It is compared directly with adapter positions, so it must
     * follow the order of the submitted list.
     */
    public final int currentIndex;
    public final List<EpisodeItem> episodes;
    /**
     * Raw Function1 that receives the tapped position as an Integer.
     */
    public final Function1 callBacks;

    public final DialogEpisodeBinding binding;

    public EpisodeDialog(
            @NonNull Context context,
            String title,
            int currentIndex,
            @NonNull List<EpisodeItem> data,
            @NonNull Function1 callBacks
    ) {
        super(context, StyleRes.EpisodeDialogTheme);

        this.title = title;
        this.currentIndex = currentIndex;
        this.episodes = data;
        this.callBacks = callBacks;

        binding = DialogEpisodeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        // -----------------------------
        // UI 初始化
        // -----------------------------
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvTitle.setText(title);

        // RecyclerView
        RecyclerView rv = binding.rv;

        // Six columns per row: for example, 14 episodes fill two rows of six plus a third row
        // holding two.
        rv.setLayoutManager(new GridLayoutManager(context, 6));

        // 网格间距
        int spacing = (int) DimenUtils.dp(5);
        // Each cell gets the same inset on all sides.
        rv.addItemDecoration(new EpisodeSpacingDecoration(spacing));

        // 数据绑定
        EpisodeAdapter adapter = new EpisodeAdapter();
        adapter.submitList(data);
        rv.setAdapter(adapter);
    }

    public final Function1 getCallBacks() {
        return callBacks;
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    // ---------------------------------------------------------
    // Adapter
    // ---------------------------------------------------------
    public final class EpisodeAdapter extends ListAdapter<EpisodeItem, EpisodeAdapter.EpisodeViewHolder> {

        public EpisodeAdapter() {
            super(new DiffUtil.ItemCallback<EpisodeItem>() {
                @Override
                public boolean areItemsTheSame(@NonNull EpisodeItem oldItem, @NonNull EpisodeItem newItem) {
                    // Items count as the same when their ids match, and their contents as
                    // unchanged when equals returns true.
                    return oldItem.getId() == newItem.getId();
                }

                @Override
                public boolean areContentsTheSame(@NonNull EpisodeItem oldItem, @NonNull EpisodeItem newItem) {
                    return oldItem.equals(newItem);
                }
            });
        }

        @NonNull
        @Override
        public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EpisodeViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int pos) {
            EpisodeItem item = getItem(pos);
            // The binding position serves as both the label and the value reported on click.
            holder.bind(item, pos);
        }

        public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
            public final ItemEpisodeBinding binding;

            public EpisodeViewHolder(@NonNull ViewGroup parent) {
                // attachToParent is false because RecyclerView adds item views itself. Passing
                // parent still gives the root layout params from the grid.
                this(parent, ItemEpisodeBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                ));
            }

            public EpisodeViewHolder(
                    @NonNull ViewGroup parent,
                    @NonNull ItemEpisodeBinding binding
            ) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public final void bind(@NonNull EpisodeItem item, int pos) {

                // 选中态
                binding.tvNumber.setBackgroundResource(
                        getCurrentIndex() == pos
                                ? DimenRes.selectedBackground
                                : DimenRes.normalBackground
                );

                // Labels are one-based: position 0 shows "1" and position 5 shows "6". They come
                // from the position, not from any item field.
                binding.tvNumber.setText(String.valueOf(pos + 1));

                // VIP 标记
                boolean isVip = item.getVipLevel() > 0;
                // A vipLevel of 0 or below hides the badge with GONE, so it takes no space. Any
                // positive level shows it.
                binding.ivVip.setVisibility(isVip ? View.VISIBLE : View.GONE);

                // 防抖点击
                DimenUtils.setDebouncedClick(
                        binding.getRoot(),
                        v -> {
                            // pos is captured when the holder is bound, and each bind sets a new
                            // handler on the root. The sheet then dismisses itself.
                            getCallBacks().invoke(pos);
                            dismiss();
                            return Unit.INSTANCE;
                        }
                );
            }
        }
    }
}
