/*
 * Activity that shows the saved captures as a grid. onCreate first collects every file path in the
 * "Intruderselfie" folder, then uses that list to choose between a placeholder image and the grid,
 * requests a banner and an interstitial ad, and attaches GridAdapter, which reads the same
 * imagePaths list both for its cell count and for the file decoded into each cell.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class Photogrid extends Activity 
{
	private GridAdapter adapter;
    /**
     * Filled once by loadImagePaths in onCreate; GridAdapter indexes into it by position.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    File[] listFile;
    private InterstitialAd interstitialAd;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridmain);
		
		// Must run before the emptiness check and the adapter, both of which read imagePaths.
		loadImagePaths(); 
		loadInterstitial();
		
		ImageView noPhotosImage=(ImageView)findViewById(R.id.novideoimg);
		
		GridView gridView = (GridView) findViewById(R.id.ImageGrid);
		// An empty list, as when the folder does not exist, shows the placeholder and hides the
		// grid; INVISIBLE still keeps the grid's space in the layout.
		if (imagePaths.size() <= 0) {
		    noPhotosImage.setVisibility(View.VISIBLE);
		    gridView.setVisibility(View.INVISIBLE);
		} else
		{
			noPhotosImage.setVisibility(View.INVISIBLE);
		    gridView.setVisibility(View.VISIBLE);
			
		}
        	
       		    AdView mAdView = (AdView)findViewById(R.id.gridad);
        		AdRequest adRequest2 = new AdRequest.Builder()
        		        .build();
        			    mAdView.loadAd(adRequest2);
		
		
		
		 // Instance of GridAdapter class
	    adapter = new GridAdapter();
	    gridView.setAdapter(adapter);
	    		
	}
		
	
	  public void loadInterstitial() {
		  interstitialAd = new InterstitialAd(Photogrid.this);
		  interstitialAd.setAdUnitId(getResources().getString(R.string.interrr));
		  AdRequest adRequest = new AdRequest.Builder().build();
		  interstitialAd.loadAd(adRequest);
	    }
	
	
	public void loadImagePaths() {
        File imgFile = new  File(Environment.getExternalStorageDirectory(), "Intruderselfie");

        // A missing path or a plain file adds nothing, leaving the list empty.
        if(imgFile.isDirectory())
        {
     listFile = imgFile.listFiles();
     for (int i = 0; i < listFile.length; i++)
     {
         // Get the path of the image file
         imagePaths.add(listFile[i].getAbsolutePath());
     }
        }
    }

	
	
		
	
	/**
	 * View holder stored in each cell's tag, so a recycled cell skips the findViewById lookup.
	 */
	class ImageHolder 
{
	ImageView imageView;
	
}
	public class GridAdapter extends BaseAdapter 
{

	private LayoutInflater mInflater;
	public GridAdapter()
	{
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		
		return imagePaths.size();
	}

	@Override
	public Object getItem(int pos) {
		
		// Returns the position itself, not the path or bitmap.
		return pos;
	}

	@Override
	public long getItemId(int position) 
	{
		
		return position;
	}

	@Override
	public View getView(int position, View convertedView, ViewGroup parent) {
			
		ImageHolder holder;
		 // convertedView is null only for a fresh cell; otherwise the holder saved in its tag is
		 // reused.
		 if (convertedView == null)
		 {    
		         holder = new ImageHolder(); 
		         convertedView = mInflater.inflate(R.layout.itemm, null);         
		         holder.imageView = (ImageView) convertedView.findViewById(R.id.imagelay);        
		         convertedView.setTag(holder);
		        }
		 else {  
           
        holder = (ImageHolder) convertedView.getTag();  }
		 
		  // Each call decodes the full file for that position again; nothing is cached between
		  // calls.
		  Bitmap bitmap = BitmapFactory.decodeFile(imagePaths.get(position));
		 
		  holder.imageView.setImageBitmap(bitmap);

		return convertedView;
	}

}

	 @Override
	    public void onBackPressed() 
	    { 
	    	 super.onBackPressed();
	    }
}
