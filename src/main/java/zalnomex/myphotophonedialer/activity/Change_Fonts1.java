/*
 * Works like Change_Fonts but backs the grid with TextFontsAdapter1 and keeps its own static
 * preview field. It lists the "fonts" asset folder into a three-column grid on the same layout.
 * The static field is set in onCreate and cleared in onDestroy.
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
import zalnomex.myphotophonedialer.adapters.TextFontsAdapter1;
import zalnomex.myphotophonedialer.classes.DataModel;

public class Change_Fonts1  extends AppCompatActivity {
    /**
     * A separate static from Change_Fonts.Txt_FontChanger, so each adapter must read the field of
     * its own activity. It is cleared when this activity is destroyed.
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

        // Runs before the back listener is set; it only needs font_recycler_view, which was found
        // just above.
        BindData("Fonts");
        img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }



    /**
     * The only case is "Fonts", which lists the lowercased folder "fonts" and wraps each file name
     * as DataModel("fonts", name). A null listing, an IOException, or any other path leaves the
     * grid without an adapter.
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
                            // The adapter gets this activity and the list, and the list is not
                            // touched again here.
                            font_recycler_view.setAdapter(new TextFontsAdapter1(arrayList,this));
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
