/*
 * Binds a list of news records to RecyclerView rows. onCreateViewHolder inflates the row layout
 * given to the constructor and wraps it in a ViewHolder, and onBindViewHolder fills that holder's
 * views from the record at the row's position, rendering the description as HTML.
 */
package com.ixdeza.app.tempo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private ArrayList<TempoDataComNews> tempoNews;
    private int rowLayout;
    private Context mContext;

    /**
     * Looks the three text views up once per row view, so binding does not search the layout
     * again; the row layout must contain all three ids, or these fields stay null and binding
     * fails.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView newsTitle;
        public TextView newsBody;
        public TextView newsLink;

        public ViewHolder(View v) {
            super(v);
            newsTitle = (TextView) v.findViewById(R.id.newstitle);
            newsBody = (TextView) v.findViewById(R.id.newsbody);
            newsLink = (TextView) v.findViewById(R.id.newslink);
        }
    }

    public NewsAdapter(ArrayList<TempoDataComNews> news, int rowLayout, Context context) {
        this.tempoNews = news;
        this.rowLayout = rowLayout;
        this.mContext = context;
    }

    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // layout's params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NewsAdapter.ViewHolder holder, final int position) {
        final TempoDataComNews com = tempoNews.get(position);
        holder.newsTitle.setText(com.gettitle());
        holder.newsLink.setText(com.getlink());
        holder.newsBody.setText(Html.fromHtml(com.getdescription()));
    }

    @Override
    public int getItemCount() {
        return tempoNews == null ? 0 : tempoNews.size();
    }
}
