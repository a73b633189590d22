/*
 * Fills one forecast day's card in a pager page from the local database. UpdateView picks the card
 * and sea-card views for dayID, opens the TempoDBAdapter for reading, and loads the "1" record for
 * the city and day. For the first two days it then loads the "2" record as well, and it closes the
 * adapter in the finally. The fields shown drop off by day: dayID 0 and 1 get both records, dayID
 * 2 adds UV, wind and sea data from the "1" record only, and dayID 3 gets only date, temperatures,
 * description and symbol.
 */
package com.ixdeza.app.tempo;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TempoPagerAdapter{

		
	private Context ctx;
	
	/**
	 * Created once in the constructor and reused. Each UpdateView call opens it and closes it
	 * again, so it is not left open between calls.
	 */
	private TempoDBAdapter tempoDataSource;
	
	public TempoPagerAdapter(Context context, String selectCity) {
		ctx = context;
		tempoDataSource = new TempoDBAdapter(ctx);
		
	}
	
	/**
	 * dayID picks the card: 0 to 3 map to card1 to card4, and 0 to 2 map to cardsea1 to cardsea3.
	 * For dayID 3 viewSea stays null, but it is only used under dayID < 3 and dayID < 2 checks
	 * below.
	 */
	public void UpdateView(View collection, String selectCity, int dayID){
		
		View view  = null;
		
			if ( dayID == 0 ){
				view = collection.findViewById(R.id.card1);
			}
			if ( dayID == 1 ){
				view = collection.findViewById(R.id.card2);
			}
			if ( dayID == 2 ){
				view = collection.findViewById(R.id.card3);
			}
			if ( dayID == 3 ){
				view = collection.findViewById(R.id.card4);
			}
			

			View viewSea = null;
			
			if ( dayID == 0 ){
				viewSea = collection.findViewById(R.id.cardsea1);
			}
			if ( dayID == 1 ){
				viewSea = collection.findViewById(R.id.cardsea2);
			}
			if ( dayID == 2 ){
				viewSea = collection.findViewById(R.id.cardsea3);
			}			
			
		TextView data_prev_textView = (TextView)view.findViewById(R.id.data_prev);	
		TextView temp_min_textView = (TextView)view.findViewById(R.id.temp_min);
		TextView temp_max_textView = (TextView)view.findViewById(R.id.temp_max);		
		TextView previsao_texto_manha_textView = (TextView)view.findViewById(R.id.previsao_texto_manha);
		TextView previsao_vento_manha_textView = (TextView)view.findViewById(R.id.previsao_vento_manha);
		ImageView previsao_imagem_manha_image = (ImageView)view.findViewById(R.id.previsao_imagem_manha);
		ImageView previsao_vento_manha_img = (ImageView)view.findViewById(R.id.previsao_vento_manha_img);
		TextView previsao_texto_tarde_textView = (TextView)view.findViewById(R.id.previsao_texto_tarde);
		TextView previsao_vento_tarde_textView = (TextView)view.findViewById(R.id.previsao_vento_tarde);
		ImageView previsao_imagem_tarde_image = (ImageView)view.findViewById(R.id.previsao_imagem_tarde);		
		ImageView previsao_vento_tarde_img = (ImageView)view.findViewById(R.id.previsao_vento_tarde_img);	
		TextView indice_uv = (TextView)view.findViewById(R.id.indice_uv);
		
	// Any failure, including a bad UV string or a missing view, lands in the catch. close() is
	// in the finally, so the database is closed after an error too.
	try {
			
		tempoDataSource.openRead();

		// The third argument picks the record within the day: "1" feeds the manha views and "2",
		// read further down, feeds the tarde views. A null here skips every manha field but not
		// the tarde lookup.
		TempoData tempodataManha = tempoDataSource.getTempoFor(selectCity, String.valueOf(dayID), "1");
		
		if ( tempodataManha != null ){
			
		data_prev_textView.setText(tempodataManha.getdayPrev());
		temp_min_textView.setText(tempodataManha.gettempMin() + "º");
		temp_max_textView.setText(tempodataManha.gettempMax() + "º");
		
		if ( dayID < 3 ){
			
			// An empty UV string leaves indice_uv untouched. Decimal values are cut off, not
			// rounded: "7.8" parses to 7.8f and casts to 7, so it falls in the 6 to 7 band and
			// gets aviso_laranja.
			if ( tempodataManha.getiUv().length() != 0 ) {
			
		indice_uv.setText(tempodataManha.getiUv());	
		
		int uvNumber;
		
		if ( tempodataManha.getiUv().contains(".") ){
			uvNumber = (int)Float.parseFloat( tempodataManha.getiUv() );
		} else {
			uvNumber = Integer.parseInt( tempodataManha.getiUv() );
		}
		
		// Bands by whole number: below 3 aviso_verde, 3 to 5 aviso_amarelo, 6 to 7 aviso_laranja,
		// 8 to 10 aviso_vermelho, 11 and above aviso_violeta.
		if ( uvNumber < 3 ){
			indice_uv.setTextColor(ctx.getResources().getColor(R.color.aviso_verde)); 
		} else if ( uvNumber < 6 ){
			indice_uv.setTextColor(ctx.getResources().getColor(R.color.aviso_amarelo)); 
		} else if ( uvNumber < 8 ){
			indice_uv.setTextColor(ctx.getResources().getColor(R.color.aviso_laranja)); 
		} else if ( uvNumber < 11 ){
			indice_uv.setTextColor(ctx.getResources().getColor(R.color.aviso_vermelho)); 
		} else {
			indice_uv.setTextColor(ctx.getResources().getColor(R.color.aviso_violeta)); 
		}
			}
		}
		
		
		previsao_texto_manha_textView.setText(tempodataManha.getsymbolDesc());
		
		if ( dayID < 3 ){
		previsao_vento_manha_textView.setText(tempodataManha.getwindSpeed() + " - " + tempodataManha.getwindDirectionDescription());
		}
		
		// Drawables are found by name at run time, so a symbol ID of 3 loads the drawable named w3
		// from this package. A name with no drawable makes getIdentifier return 0.
		int imgID = ctx.getResources().getIdentifier("w" + tempodataManha.getsymbolID(), "drawable", ctx.getPackageName());
		previsao_imagem_manha_image.setImageResource(imgID);
		
		if ( dayID < 3 ){
		int imgIDVento = ctx.getResources().getIdentifier("v" + tempodataManha.getwindSymbolID(), "drawable", ctx.getPackageName());
		previsao_vento_manha_img.setImageResource(imgIDVento);
		
				
		// The sea card is shown only when the wave text is non-blank and not exactly "---".
		// matches needs the whole string to equal it, so "---m" would still show. This manha check
		// alone sets the sea card's visibility for the day.
		if ( tempodataManha.getwaveHighDesc().trim().length() != 0 && !tempodataManha.getwaveHighDesc().matches("---") ){
			
		viewSea.setVisibility(View.VISIBLE);
		
		TextView mar_temp_manha = (TextView)viewSea.findViewById(R.id.mar_temp_manha);
		mar_temp_manha.setText( tempodataManha.getwaterTemp() + "º");
		
		TextView mar_texto_manha = (TextView)viewSea.findViewById(R.id.mar_texto_manha);
		mar_texto_manha.setText(tempodataManha.getwaveHighDesc() + "m de altura - " + tempodataManha.getwaveDirDesc());
		
		ImageView mar_imagem_manha = (ImageView)viewSea.findViewById(R.id.mar_imagem_manha);
		int imgIDMar = ctx.getResources().getIdentifier("m" + tempodataManha.getwaveHighID(), "drawable", ctx.getPackageName());
		mar_imagem_manha.setImageResource(imgIDMar);
		
		ImageView mar_dir_manha = (ImageView)viewSea.findViewById(R.id.mar_dir_manha);
		// Wave direction icons reuse the v prefix with a trailing 4, so a waveDirID of 5 loads
		// v54.
		int imgIDDirMar = ctx.getResources().getIdentifier("v" + tempodataManha.getwaveDirID() + "4", "drawable", ctx.getPackageName());
		mar_dir_manha.setImageResource(imgIDDirMar);
		
		} else {
			viewSea.setVisibility(View.GONE);
		}
		}
		} 
		
		// Only days 0 and 1 read the tarde record. The tarde views of days 2 and 3 are never set
		// here.
		if ( dayID < 2 ){
		
		TempoData tempodataTarde = tempoDataSource.getTempoFor(selectCity, String.valueOf(dayID), "2");
		
		if ( tempodataTarde != null ){	
			
		previsao_texto_tarde_textView.setText(tempodataTarde.getsymbolDesc());
		previsao_vento_tarde_textView.setText(tempodataTarde.getwindSpeed() + " - " + tempodataTarde.getwindDirectionDescription());
		
		int imgID = ctx.getResources().getIdentifier("w" + tempodataTarde.getsymbolID(), "drawable", ctx.getPackageName());
		previsao_imagem_tarde_image.setImageResource(imgID);
		
		int imgIDVento = ctx.getResources().getIdentifier("v" + tempodataTarde.getwindSymbolID(), "drawable", ctx.getPackageName());
		previsao_vento_tarde_img.setImageResource(imgIDVento);
		
		// Unlike the manha block, the tarde sea fields are filled whenever the wave text is
		// non-blank, even when it is "---". Visibility is not changed here.
		if ( tempodataTarde.getwaveHighDesc().trim().length() != 0 ){
		
		TextView mar_temp_tarde = (TextView)viewSea.findViewById(R.id.mar_temp_tarde);
		mar_temp_tarde.setText( tempodataTarde.getwaterTemp() + "º");
		
		TextView mar_texto_tarde = (TextView)viewSea.findViewById(R.id.mar_texto_tarde);
		mar_texto_tarde.setText(tempodataTarde.getwaveHighDesc() + "m de altura - " + tempodataTarde.getwaveDirDesc());
		
		ImageView mar_imagem_tarde = (ImageView)viewSea.findViewById(R.id.mar_imagem_tarde);
		int imgIDMar = ctx.getResources().getIdentifier("m" + tempodataTarde.getwaveHighID(), "drawable", ctx.getPackageName());
		mar_imagem_tarde.setImageResource(imgIDMar);
		
		ImageView mar_dir_tarde = (ImageView)viewSea.findViewById(R.id.mar_dir_tarde);
		int imgIDDirMar = ctx.getResources().getIdentifier("v" + tempodataTarde.getwaveDirID() + "4", "drawable", ctx.getPackageName());
		mar_dir_tarde.setImageResource(imgIDDirMar);
		
		}
		}
		}
		
	    } catch (Exception e) {
	    	// Errors only go to the debug log, so a card can be left partly filled with whatever
	    	// fields were set before the failure.
	    	Log.d("UpdateTempo", "Error: " + e);
	    } finally {
	    	tempoDataSource.close();
	    }
		
		
		}

}
