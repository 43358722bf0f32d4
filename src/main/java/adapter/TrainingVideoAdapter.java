/*
 * Lists training videos with a title, a description and a YouTube thumbnail, and opens the video's
 * URL in the YouTube app when a row is tapped. getCount is overridden to return videourl.size(),
 * because the superclass is given no items; videoname and videodescription must be at least that
 * long. The thumbnail address is built from the id that extractYoutubeId takes from the URL's v
 * query parameter.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class TrainingVideoAdapter extends ArrayAdapter {

    private Context context;
    private ArrayList<String> videoname;
    private ArrayList<String> videodescription;
    private ArrayList<String> videourl;
    /**
     * Scratch slot for the current row's video id, shared across rows; only the value set just
     * before the Picasso call is used.
     */
    private String thumb;

    public TrainingVideoAdapter(Context context,ArrayList<String> videoname,ArrayList<String> videodescription,ArrayList<String> videourl){
        // No item list goes to the superclass; the row count comes from the getCount override.
        super(context, R.layout.videolistadapter);
        this.context = context;
        this.videourl = videourl;
        this.videoname = videoname;
        this.videodescription = videodescription;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        View rowView;
        rowView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.videolistadapter,parent,false);


        ImageView image;
        TextView title,descrption;
        LinearLayout layout;

        image = (ImageView)rowView.findViewById(R.id.videoimage);
        title = (TextView)rowView.findViewById(R.id.videotitle);
        descrption =(TextView)rowView.findViewById(R.id.videodescrption);
        layout = (LinearLayout)rowView.findViewById(R.id.videolayout);


        title.setText(videoname.get(position));
        descrption.setText(videodescription.get(position));

        String url = videourl.get(position);
        // A malformed URL is logged and leaves thumb null.
        try {
           thumb = extractYoutubeId(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            thumb = null;
        }
        Picasso.with(context)
                .load("http://img.youtube.com/vi/"+thumb+"/0.jpg")
                .memoryPolicy(MemoryPolicy.NO_CACHE )
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .error(R.drawable.logo)
                .into(image);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                // setPackage limits which app resolves the intent to the YouTube app package.
                intent.setPackage("com.google.android.youtube");
                intent.setData(Uri.parse(videourl.get(position).toString()));
                context.startActivity(intent);
            }});
        return rowView;
    }


    // Returns the value of the "v" query parameter, or null when there is none.
    private String extractYoutubeId(String url) throws MalformedURLException {
        String query = new URL(url).getQuery();
        if (query == null) {
            return null;
        }
        // Splits the query on & and each pair on =; for example v=abc&t=10 yields abc, and if v
        // appears more than once the last one wins.
        String[] param = query.split("&");
        String id = null;
        for (String row : param) {
            String[] param1 = row.split("=");
            if (param1[0].equals("v")) {
                id = param1[1];
            }
        }
        return id;
    }

    @Override
    public int getCount() {
        // The row count follows videourl only; the other two lists are read at the same positions
        // in getView.
        return videourl.size();
    }
}
