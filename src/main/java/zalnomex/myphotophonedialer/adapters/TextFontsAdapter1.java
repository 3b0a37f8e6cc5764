/*
 * Lists font samples from the app's assets and, on a tap, applies the chosen font both to the
 * preview text and to the dialer keypad. The keypad is reached through KeypadFragment's static
 * fields: every digit label, the star and hash labels, and the search box. The position passes
 * from onBindViewHolder to the click listener as a string tag. The constructor fills the static
 * list and context that binding and clicking both read, so it has to run first. The keypad's
 * static views must already be set when a font is tapped.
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
import zalnomex.myphotophonedialer.activity.Change_Fonts1;
import zalnomex.myphotophonedialer.classes.DataModel;
import zalnomex.myphotophonedialer.fragments.KeypadFragment;

public class TextFontsAdapter1 extends RecyclerView.Adapter<TextFontsAdapter1.MyViewHolder> {
    public static ArrayList<DataModel> fontsArrayList;
    /**
     * Static so the static ViewHolder's listener can reach them; each new adapter overwrites them.
     * The context is the application's, which has the same assets and outlives the screen.
     */
    public static Context mContext;

    public TextFontsAdapter1(ArrayList<DataModel> fontlist, Context context) {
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
        // Stored as text so the listener, created once per holder, reads the position currently
        // bound and not the one at creation.
        myViewHolder.textView.setTag("" + i);
        // Path is dirName + "/" + imageName, e.g. "fonts" and "b.otf" give "fonts/b.otf"; each
        // bind loads the font anew.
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
                    try {
                        // One Typeface is built per tap and shared by every view below, rather
                        // than loaded from the asset once per view.
                        Typeface typefaceText = Typeface.createFromAsset(mContext.getAssets(), fontsArrayList.get(cpos).getDirName() + "/" + fontsArrayList.get(cpos).getImageName());
                        Change_Fonts1.Txt_FontChanger.setTypeface(typefaceText);

                        // These are static fields, so a null one throws, the catch below prints
                        // the exception, and the views after it keep their old font.
                        KeypadFragment.txt_0.setTypeface(typefaceText);
                        KeypadFragment.txt_1.setTypeface(typefaceText);
                        KeypadFragment.txt_2.setTypeface(typefaceText);
                        KeypadFragment.txt_3.setTypeface(typefaceText);
                        KeypadFragment.txt_4.setTypeface(typefaceText);
                        KeypadFragment.txt_5.setTypeface(typefaceText);
                        KeypadFragment.txt_6.setTypeface(typefaceText);
                        KeypadFragment.txt_7.setTypeface(typefaceText);
                        KeypadFragment.txt_8.setTypeface(typefaceText);
                        KeypadFragment.txt_9.setTypeface(typefaceText);
                        KeypadFragment.txt_hash.setTypeface(typefaceText);
                        KeypadFragment.txt_star.setTypeface(typefaceText);

                        // The search box gets the same font, so the digits typed there match the
                        // keypad labels.
                        KeypadFragment.edit_txt_keypad_search.setTypeface(typefaceText);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
