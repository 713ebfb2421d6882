/*
 * Asks for more items when the user scrolls to within threshold rows of the end of the list.
 * loading and previousTotal form a small state machine. After a request, loading stays true until
 * the item count grows past previousTotal, and a count that shrinks resets previousTotal. A
 * request is posted to a Handler made on the constructing thread. It turns on the adapter's footer
 * and announces the footer as one inserted row at position items.size().
 */
package widgets.recycler;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatia.widgets.recyclerview.NonLinearScrollerLinearLayoutManager;

import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

public final class EndlessScrollListener extends OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final NonLinearListController owner;
    public final Handler handler;
    public int previousTotal;
    public boolean loading = true;
    public int threshold;

    public EndlessScrollListener(int threshold, NonLinearListController owner, NonLinearScrollerLinearLayoutManager layoutManager) {
        this.owner = owner;
        this.threshold = 5;
        // Starts at 1 and is set back to 1 by NonLinearListController.clear.
        this.previousTotal = 1;
        this.handler = new Handler();
        this.layoutManager = layoutManager;
        this.threshold = threshold;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalCount = this.layoutManager.getItemCount();
        // A list shorter than threshold never triggers a request.
        if (totalCount < this.threshold) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) this.layoutManager).findLastVisibleItemPosition();
        // A drop in count, such as after a clear, re-arms tracking at the smaller total. Loading
        // stays on when more than one row remains, so the next growth ends it.
        if (totalCount < this.previousTotal) {
            this.previousTotal = totalCount;
            if (totalCount > 1) {
                this.loading = true;
            }
        }
        // Growth past the recorded total means the last request was answered.
        if (this.loading && totalCount > this.previousTotal) {
            this.loading = false;
            this.previousTotal = totalCount;
        }
        // Example with threshold 5 and total 20: lastVisible 14 gives 19 <= 20 and returns, while
        // lastVisible 16 gives 21 > 20 and requests more.
        if (this.loading || lastVisible + this.threshold <= totalCount) {
            return;
        }
        this.loading = true;
        this.previousTotal = totalCount;
        // Posted instead of run directly because RecyclerView rejects adapter change notifications
        // made inside a scroll callback.
        this.handler.post(() -> { owner.adapter.showFooter = true; owner.adapter.notifyItemInserted(owner.adapter.items.size()); });
    }
}
