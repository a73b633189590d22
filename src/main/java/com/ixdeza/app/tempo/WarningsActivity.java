/*
 * Shows the weather warnings for the city chosen in preferences as a RecyclerView list. The city
 * index from PrefUtils.getActualCity picks the subtitle name from city_array and the query code
 * from city_array_code, so both arrays must keep the same order. The warnings are read in full and
 * the database closed before the list is built.
 */
package com.ixdeza.app.tempo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixdeza.app.tempo.util.PrefUtils;

import java.util.ArrayList;

public class WarningsActivity extends Activity {
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warnings);

		final String[] cityArray = getResources().getStringArray(R.array.city_array);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);	
		toolbar.setTitle(R.string.title_warnings);
		toolbar.setSubtitle("para " + cityArray[PrefUtils.getActualCity(this)]);
		toolbar.setNavigationIcon(R.drawable.ic_up);
        // The up arrow just finishes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {         	
            @Override
            public void onClick(View view) {
            	finish();
            }
        });	
		
		final String[] cityArrayCode = getResources().getStringArray(R.array.city_array_code);
		
		TempoDBAdapter warningsDataSource = new TempoDBAdapter(getApplicationContext());
		warningsDataSource.openRead();
		
			ArrayList<TempoDataAviso> tempoWarnings = warningsDataSource.getWarningsFor(cityArrayCode[PrefUtils.getActualCity(this)]);
		
			warningsDataSource.close();
			
			RecyclerView mRecyclerView;
	        RecyclerView.Adapter mAdapter;
			mRecyclerView = (RecyclerView) findViewById(R.id.listWarnings);
	        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
	        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
			mAdapter = new WarningsAdapter(tempoWarnings, R.layout.warningscard, this);
	        mRecyclerView.setAdapter(mAdapter);
	        
	        // With no warnings the list is hidden and the warningNoInfo card is shown instead. The
	        // adapter is still set, on the empty list.
	        if ( tempoWarnings.isEmpty() ){
	        	CardView noInfo = (CardView)findViewById(R.id.warningNoInfo); 	 
	        	mRecyclerView.setVisibility(View.GONE);
	        	noInfo.setVisibility(View.VISIBLE);
	        }
	        
	        

	}
	

}
