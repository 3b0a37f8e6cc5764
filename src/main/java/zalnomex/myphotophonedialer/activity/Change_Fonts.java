/*
 * Shows a three-column grid with one cell per file in the app's "fonts" asset folder, above a
 * preview text view. The activity publishes that text view through a static field so the adapter
 * can reach it without a reference to the activity. The field is set in onCreate and cleared in
 * onDestroy.
 */
package zalnomex.myphotophonedialer.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.adapters.TextFontsAdapter;
import zalnomex.myphotophonedialer.classes.DataModel;

public class Change_Fonts extends AppCompatActivity {
    /**
     * Static so the adapter can reach the preview text view; it is cleared when this activity is
     * destroyed.
     */
    public static TextView Txt_FontChanger;
    RecyclerView font_recycler_view;
    ArrayList<DataModel> arrayList;
    ImageView img_Back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change__fonts);
        Txt_FontChanger = findViewById(R.id.Txt_FontChanger);
        font_recycler_view = findViewById(R.id.font_recycler_view);
        img_Back = findViewById(R.id.img_Back);

        img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The "Fonts" key picks the asset folder; BindData lowercases it to "fonts".
        BindData("Fonts");
    }

    /**
     * Only the "Fonts" key does anything; any other path leaves the list empty and sets no
     * adapter. For "Fonts", each name returned by the asset listing becomes a DataModel("fonts",
     * name), so two files give two grid cells in the order the listing returns them.
     */
    public void BindData(final String path){
        arrayList = new ArrayList<>();
        AssetManager assetManager = this.getResources().getAssets();
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,3);

        switch (path) {
            case "Fonts":
                try {
                    font_recycler_view.setLayoutManager(mLayoutManager);
                    try {
                        String[] files = assetManager.list(path.toLowerCase());
                        if(files!=null)
                        {
                            for(String data:files)
                            {
                                arrayList.add(new DataModel(path.toLowerCase(),data));
                            }
                            font_recycler_view.setAdapter(new TextFontsAdapter(arrayList,this));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }catch(Exception ex)
                {
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        Txt_FontChanger = null;
        super.onDestroy();
    }
}
