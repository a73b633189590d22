/*
 * Binds each weather warning to a compact row that shows only an icon. The icon is looked up by
 * the warning's type ID and given a background colour chosen from its level. It uses the same
 * list, layout and context setup as WarningsAdapter, without the text fields.
 */
package com.ixdeza.app.tempo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class WarningsSmallAdapter extends RecyclerView.Adapter<WarningsSmallAdapter.ViewHolder> {
    /**
     * Kept by reference. getItemCount reads its size on each call, so a null list gives zero rows.
     */
    private ArrayList<TempoDataAviso> tempoWarnings;
    private int rowLayout;
    private Context mContext;


    public static class ViewHolder extends RecyclerView.ViewHolder {
      
    	public ImageView warningImage;
    	
        public ViewHolder(View itemView) {
            super(itemView);
                       
            // The row layout must contain warningSmallImage, the only view cached here.
            warningImage = (ImageView)itemView.findViewById(R.id.warningSmallImage);
        }
    }

    public WarningsSmallAdapter(ArrayList<TempoDataAviso> warnings, int rowLayout, Context context) {
        this.tempoWarnings = warnings;
        this.rowLayout = rowLayout;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
          View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            TempoDataAviso warning = tempoWarnings.get(position);
            

            // The drawable name is the type ID as stored, so an ID of abc loads the drawable named
            // abc. No match gives 0.
            int imgID = mContext.getResources().getIdentifier(warning.getawarenessTypeID(), "drawable", mContext.getPackageName());
            
            // Levels other than yellow, orange or red clear the background, so a reused holder
            // keeps no old colour.
            if ( warning.getawarenessLevelName().equals("yellow") ){
            	viewHolder.warningImage.setBackgroundResource(R.color.aviso_amarelo);
            } else if ( warning.getawarenessLevelName().equals("orange") ){
            	viewHolder.warningImage.setBackgroundResource(R.color.aviso_laranja);
            } else if ( warning.getawarenessLevelName().equals("red") ){
            	viewHolder.warningImage.setBackgroundResource(R.color.aviso_vermelho);
            } else {
            	viewHolder.warningImage.setBackgroundResource(0);
            }
            
            // The icon sits on top of the level colour set above.
            viewHolder.warningImage.setImageResource(imgID);
            

    }

    @Override
    public int getItemCount() {
        return tempoWarnings == null ? 0 : tempoWarnings.size();
    }
}
