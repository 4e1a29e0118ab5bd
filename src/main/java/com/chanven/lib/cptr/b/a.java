/*
 * Wraps an inner RecyclerView adapter and adds header views in front of its items and footer views
 * after them. Outer positions run headers first, then inner items, then footers; h and i classify
 * a position and f shifts it back by the header count before any call to the inner adapter.
 * Headers and footers use the reserved view types 7898 and 7899 and share one FrameLayout holder
 * type; every other type, holder, bind and id is forwarded to the inner adapter. Inner item clicks
 * go to an optional listener and then to an overridable hook, both with the inner position.
 */
package com.chanven.lib.cptr.b;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class a extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter<RecyclerView.ViewHolder> f;
    /**
     * Header views, shown at outer positions 0 up to the header count minus one.
     */
    private List<View> a_4 = new ArrayList<>();
    /**
     * Footer views, shown after all inner items.
     */
    private List<View> b = new ArrayList<>();
    /**
     * Optional long-click listener; may stay null.
     */
    private e e;
    /**
     * Optional click listener; may stay null.
     */
    private d d;
    private int c;

    public a(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.f = adapter;
    }

    /**
     * Reads the holder's layout position when the click happens and converts it to an inner
     * position before calling the listener and then the hook.
     */
    private class b implements View.OnClickListener{

        private RecyclerView.ViewHolder b;

        public b(RecyclerView.ViewHolder vh){
            this.b = vh;
        }

        @Override
        public void onClick(View v) {
            int position = f(b.getLayoutPosition());
            if(d != null){
                d.a(a.this, b, position);
            }
            d(b, position);
        }
    }

    private class c implements View.OnLongClickListener {

        private RecyclerView.ViewHolder b;

        public c(RecyclerView.ViewHolder vh) {
            this.b = vh;
        }

        @Override
        public boolean onLongClick(View v) {
            int position = f(b.getLayoutPosition());
            if (e != null) {
                e.a(a.this, b, position);
            }
            e(b, position);
            // Returning true marks the long press as consumed, so no click follows it.
            return true;
        }
    }

    public static class a_2 extends RecyclerView.ViewHolder{
        FrameLayout n;
        public a_2(View itemView) {
            super(itemView);
            this.n = (FrameLayout) itemView;
        }
    }

    /**
     * Places one header or footer view in a frame holder; with c equal to 3 the holder spans all
     * columns of a StaggeredGridLayoutManager.
     */
    private void a(a_2 holder, View view) {

        if (c == 3) {
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setFullSpan(true);
            holder.itemView.setLayoutParams(params);
        }

        //detach parent
        if(view.getParent() != null){
            ((ViewGroup)view.getParent()).removeView(view);
        }

        // A View can have only one parent and a recycled frame may still hold an earlier header,
        // so the view is detached from its old parent above and the frame emptied before adding.
        holder.n.removeAllViews();
        holder.n.addView(view);
    }

    /**
     * 该position是否在HeaderView位置
     */
    private boolean h(int position){
        return position < a_4.size();
    }

    /**
     * 该position是否在footView位置
     */
    private boolean i(int position){
        // Example: 2 headers and 5 inner items make outer positions 7 and above footers.
        return position >= a_4.size() + c();
    }

    @Override
    public final int getItemCount() {
        return a_4.size() + c() + b.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (h(position)) {
            View view = a_4.get(position);
            a_2 viewHolder = (a_2) holder;
            a(viewHolder, view);
        } else if (i(position)) {
            // Example: 2 headers, 5 items, outer position 8 gives footer index 8 - 5 - 2 = 1.
            int footerPosition = position - c() - a_4.size();
            View view = b.get(footerPosition);
            a_2 viewHolder = (a_2) holder;
            a(viewHolder, view);
        } else {
            //delegate click event
            holder.itemView.setOnClickListener(new b(holder));
            //delegate longClick event
            holder.itemView.setOnLongClickListener(new c(holder));

            // New click and long-click wrappers are attached on every bind; outer position 3 with
            // 2 headers binds inner item 1.
            int innerPosition = f(position);
            c(holder, innerPosition);
        }
    }

    @Override
    public final long getItemId(int position) {
        return e(f(position));
    }

    /**
     * 7898 为header类型，7899 为footer类型
     */
    @Override
    public final int getItemViewType(int position) {
        if(h(position)){
            return 7898;
        }else if(i(position)){
            return 7899;
        }else{
            int innerPosition = f(position);
            int viewType = g(innerPosition);
            // An inner type equal to a reserved value would be routed to the frame holder in
            // onCreateViewHolder, so it is rejected here.
            if(viewType == 7898 || viewType == 7899)
                throw new IllegalArgumentException("Item type cannot equal 7898 or 7899");
            
            return viewType;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Header and footer frames fill the width and wrap their content's height.
        if(viewType == 7898 || viewType == 7899){
            FrameLayout layout = new FrameLayout(parent.getContext());
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new a_2(layout);
        }else{
            viewHolder = this.a(parent, viewType);
        }
        return viewHolder;
    }

    /**
     * Click listener, called with this adapter, the holder and the inner position.
     */
    public interface d{
        void a(a outerAdapter, RecyclerView.ViewHolder vh, int position);
    }

    /**
     * Long-click listener, with the same arguments as the click listener.
     */
    public interface e{
        void a(a outerAdapter, RecyclerView.ViewHolder vh, int position);
    }

    /**
     * add footer view, and notifyItemInserted
     */
    public void a(View v){
        // A view already in the list is ignored; a new footer lands at the last outer position,
        // the total count minus one.
        if(!b.contains(v)){
            b.add(v);
            notifyItemInserted(a_4.size() + c() + b.size() - 1);
        }
    }

    /**
     * remove footer view, and notifyItemRemoved
     */
    public void b(View v){
        if(b.contains(v)){
            // The outer position is computed while v is still in the list, because indexOf would
            // give -1 after removal.
            int position = a_4.size() + c() + b.indexOf(v);
            notifyItemRemoved(position);
            b.remove(v);
        }
    }

    public int b(){
        return b.size();
    }

    /**
     * get the position of item excluding header
     */
    public int f(int outerPosition){
        // Negative for header positions and at least the inner count for footer positions.
        return outerPosition - a_4.size();
    }

    /**
     * 获取内部Adapter的getItemCount
     */
    public int c(){
        return f.getItemCount();
    }

    /**
     * 为内部holder设置数据
     */
    public void c(RecyclerView.ViewHolder holder, int position){
        f.onBindViewHolder(holder, position);
    }

    /**
     * inner ViewHolder
     */
    public RecyclerView.ViewHolder a(ViewGroup parent, int viewType){
        return f.onCreateViewHolder(parent, viewType);
    }

    /**
     * 获取内部ItemId
     */
    public long e(int position){
        return f.getItemId(position);
    }

    /**
     * 获取内部ItemViewType
     */
    public int g(int position){
        return f.getItemViewType(position);
    }

    /**
     * 单击时回调
     */
    protected void d(RecyclerView.ViewHolder holder, int position){
    }

    /**
     * 长按时回调
     */
    protected void e(RecyclerView.ViewHolder holder, int position){
    }


}
