/*
 * Binds weather warnings to RecyclerView rows, one TempoDataAviso per row from the list given to
 * the constructor. Each row shows the type name, the start and end times with "De " and "Até "
 * prefixes, and the range name. It also shows an icon whose background colour follows the warning
 * level.
 */
package com.ixdeza.app.tempo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class WarningsAdapter extends RecyclerView.Adapter<WarningsAdapter.ViewHolder> {
    /**
     * Stored by reference, not copied. Changes to the list appear only after the adapter is
     * notified.
     */
    private ArrayList<TempoDataAviso> tempoWarnings;
    private int rowLayout;
    private Context mContext;


    /**
     * Looks up the row's views once at creation, so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
      
    	public TextView warningTitle;
    	public TextView warningStart;
    	public TextView warningEnd;
    	public TextView warningInfo;
    	public ImageView warningImage;
    	
        public ViewHolder(View itemView) {
            super(itemView);
                       
            warningTitle = (TextView)itemView.findViewById(R.id.warningTitle);
            warningStart = (TextView)itemView.findViewById(R.id.warningStart);
            warningEnd = (TextView)itemView.findViewById(R.id.warningEnd);
            warningInfo = (TextView)itemView.findViewById(R.id.warningInfo);
            warningImage = (ImageView)itemView.findViewById(R.id.warningImage);
        }
    }

    public WarningsAdapter(ArrayList<TempoDataAviso> warnings, int rowLayout, Context context) {
        this.tempoWarnings = warnings;
        this.rowLayout = rowLayout;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
          // attachToRoot is false because the RecyclerView adds the row itself. The parent is
          // still passed so that the row's layout params apply.
          View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // position is always below getItemCount, so get stays inside the list.
            TempoDataAviso warning = tempoWarnings.get(position);
            
            viewHolder.warningTitle.setText(warning.getawarenessTypeName());
            viewHolder.warningStart.setText("De " + warning.getstartTime());
            viewHolder.warningEnd.setText("Até " + warning.getendTime());
            viewHolder.warningInfo.setText(warning.getrangeName());
            // The warning's type ID is used directly as the drawable name. An ID with no matching
            // drawable gives 0.
            int imgID = mContext.getResources().getIdentifier(warning.getawarenessTypeID(), "drawable", mContext.getPackageName());
            
            // Only "yellow", "orange" and "red" set a background. Any other level clears it, so a
            // recycled holder shows no old colour.
            if ( warning.getawarenessLevelName().equals("yellow") ){
            	viewHolder.warningImage.setBackgroundResource(R.color.aviso_amarelo);
            } else if ( warning.getawarenessLevelName().equals("orange") ){
            	viewHolder.warningImage.setBackgroundResource(R.color.aviso_laranja);
            } else if ( warning.getawarenessLevelName().equals("red") ){
            	viewHolder.warningImage.setBackgroundResource(R.color.aviso_vermelho);
            } else {
            	viewHolder.warningImage.setBackgroundResource(0);
            }
            
            viewHolder.warningImage.setImageResource(imgID);
            

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return tempoWarnings == null ? 0 : tempoWarnings.size();
    }
}
