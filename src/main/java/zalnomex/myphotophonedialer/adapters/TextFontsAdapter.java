/*
 * Lists font samples, each drawn as "Abc" in a font loaded from the app's assets, and applies the
 * tapped font to the preview text on the font-changing screen. onBindViewHolder stores the
 * position as a string tag on the text view, and the click listener, set once per holder, parses
 * it back to pick the entry and rebuild the same asset path. The constructor sets the static list
 * and context that both binding and clicking read, so it must run before any holder is bound or
 * tapped.
 */
package zalnomex.myphotophonedialer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.activity.Change_Fonts;
import zalnomex.myphotophonedialer.classes.DataModel;

public class TextFontsAdapter extends RecyclerView.Adapter<TextFontsAdapter.MyViewHolder> {
    public static ArrayList<DataModel> fontsArrayList;
    /**
     * Both fields are static so the static ViewHolder's click listener can reach them; a new
     * adapter replaces them for all instances. The context is the application's, which has the
     * same assets and outlives the screen.
     */
    public static Context mContext;

    public TextFontsAdapter(ArrayList<DataModel> fontlist, Context context) {
        fontsArrayList = fontlist;
        mContext = context.getApplicationContext();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xpro_font_adapter, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return fontsArrayList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // The tag is rewritten on every bind, so a recycled holder clicks through to the entry it
        // now shows, not the one it was created for.
        myViewHolder.textView.setTag("" + i);
        // The asset path is dirName + "/" + imageName, e.g. "fonts" and "a.ttf" give
        // "fonts/a.ttf"; a new Typeface is created on every bind.
        myViewHolder.textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontsArrayList.get(i).getDirName() + "/" + fontsArrayList.get(i).getImageName()));
        myViewHolder.textView.setText("Abc");
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public MyViewHolder(View view) {
            super(view);

            textView = view.findViewById(R.id.txtfonts);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int cpos = Integer.parseInt(view.getTag().toString());
                    // Any exception from loading the font or from the static preview view is
                    // printed, and the tap has no further effect.
                    try {
                        Change_Fonts.Txt_FontChanger.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontsArrayList.get(cpos).getDirName() + "/" + fontsArrayList.get(cpos).getImageName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
