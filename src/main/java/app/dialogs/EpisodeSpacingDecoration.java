/*
 * Gives every grid cell the same inset on all four sides. Adjacent cells therefore end up two
 * insets apart (5 and 5 make 10), while cells at the list's edges get a single inset.
 */
package app.dialogs;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class EpisodeSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public EpisodeSpacingDecoration(int spacingPx) {
        this.spacing = spacingPx;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state
    ) {
        // 四边等距
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
