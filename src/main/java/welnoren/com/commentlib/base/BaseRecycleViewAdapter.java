/*
 * A RecyclerView adapter that lays out its rows as header rows, then body rows, then an optional
 * "load more" footer row. Subclasses supply the header and body counts and the body view types,
 * and create and bind the header and body holders. This class itself creates and binds only the
 * footer. The footer appears once setMoreDataText has been given text and there is at least one
 * header or body row. setTextVisitst chooses whether the footer shows its side lines.
 */
package welnoren.com.commentlib.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import welnoren.com.commentlib.R;

public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    /**
     * A body view type equal to ITEM_TYPE_FOOTER would be created and bound as the footer.
     */
    public static final int ITEM_TYPE_HEADER = 10;
    public static final int ITEM_TYPE_LIST = 11;
    public static final int ITEM_TYPE_FOOTER = 12;
    private String text;
    private Boolean textVistist = false;

    public BaseRecycleViewAdapter(Context context) {
        this.mContext = context;
    }

    public void setMoreDataText(String text) {
        this.text = text;
    }

    public void setTextVisitst(Boolean visitst) {
        this.textVistist = visitst;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            //加载更多的底部layout
            case ITEM_TYPE_FOOTER:
                return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycle_view_adapter_more_layout, parent, false));
        }
        // For any view type other than the footer, this returns null, so subclasses must handle
        // their own types before falling back here.
        return null;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).tv.setText("" + text);
            // Set this flag before notifying the adapter, because it is read only when the footer
            // is bound.
            if (textVistist) {
                ((FooterViewHolder) holder).lineLeft.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).lineRight.setVisibility(View.VISIBLE);
            } else {
                ((FooterViewHolder) holder).lineLeft.setVisibility(View.GONE);
                ((FooterViewHolder) holder).lineRight.setVisibility(View.GONE);
            }
        }
    }


    // 头部的具体数量
    public abstract int getHeaderCount();

    // 列表item的具体数量
    public abstract int getBodyCount();

    @Override
    public int getItemCount() {
        // For example, 2 headers, 3 body rows and footer text make 6 rows in all.
        return getHeaderCount() + getBodyCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return ITEM_TYPE_HEADER;
        } else {
            // With 2 headers and 3 body rows, positions 0 and 1 are headers, positions 2 to 4 are
            // body rows and position 5 is the footer. When there are no body rows, every position
            // after the headers is the footer.
            if ((getBodyCount() > 0) && (position < (getBodyCount() + getHeaderCount()))) {
                // The position passed on is the adapter position, which still counts the header
                // rows.
                return getBodyViewType(position);
            } else {
                return ITEM_TYPE_FOOTER;
            }
        }

    }


    public abstract int getBodyViewType(int position);

    public int getFooterCount() {
        // With no footer text, no footer row is counted, and the same holds when the list has no
        // header and no body rows.
        if (text == null) {
            return 0;
        } else {
            if (getHeaderCount() == 0 && getBodyCount() == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        private LinearLayout lineLeft;
        private LinearLayout lineRight;

        FooterViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            lineLeft = itemView.findViewById(R.id.line_left);
            lineRight = itemView.findViewById(R.id.line_right);
        }

    }

}
