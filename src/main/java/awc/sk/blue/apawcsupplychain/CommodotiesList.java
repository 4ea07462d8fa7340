/*
 * Shows commodity cards for the module named in the MODULE extra and opens AwcList for whichever
 * card is tapped. onCreate hides the cards not offered in the current module. Each click handler
 * passes a fixed category string, with the module name unchanged, on to AwcList, and back goes to
 * Home.
 */
package awc.sk.blue.apawcsupplychain;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradetro.camlib.BluefrogActivity;

public class CommodotiesList extends BluefrogActivity {

    @BindView(R.id.cv_rice)
    CardView cvRice;
    @BindView(R.id.cv_dal)
    CardView cvDal;
    @BindView(R.id.cv_oil)
    CardView cvOil;
    @BindView(R.id.cv_chana)
    CardView cvChana;
    @BindView(R.id.cv_millets)
    CardView cvMillets;
    @BindView(R.id.cv_bm)
    CardView cvBm;
    /**
     * The module name from the launching intent, forwarded unchanged by every click handler.
     */
    String s_moduleType = "";
    SKDBHelper dbh;
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodoties_list);
        ButterKnife.bind(this);

        // Millets is hidden by default and shown only for the Balasanjeevini module below.
        cvMillets.setVisibility(View.GONE);

        // MODULE must be supplied, because the comparisons below call equalsIgnoreCase on it and
        // would throw on null.
        s_moduleType = getIntent().getStringExtra("MODULE");

        // The helper is opened here and closed in onDestroy.
        dbh = new SKDBHelper(this, "AWC.db");
        db = dbh.getWritableDatabase();

        // For "Indent Requirement" the chana, rice, dal and oil cards are hidden, BM stays visible
        // and millets stays hidden. For the Balasanjeevini module millets is the only bound card
        // left showing. Any other module keeps every bound card visible except millets.
        if (s_moduleType.equalsIgnoreCase("Indent Requirement")) {

            cvChana.setVisibility(View.GONE);
            cvRice.setVisibility(View.GONE);
            cvDal.setVisibility(View.GONE);
            cvOil.setVisibility(View.GONE);
        } else if (s_moduleType.equalsIgnoreCase("Balasanjeevini Indent Requirement")) {
            cvMillets.setVisibility(View.VISIBLE);
            cvChana.setVisibility(View.GONE);
            cvRice.setVisibility(View.GONE);
            cvDal.setVisibility(View.GONE);
            cvBm.setVisibility(View.GONE);
            cvOil.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // Closes the helper opened in onCreate when this screen goes away.
        dbh.close();
        super.onDestroy();
    }

    // Click listener for Eggs List...
    public void onClick_Eggs(View view) {
        // These category strings match the ones that set_ComodityCode on the indent screen turns
        // into commodity codes. This screen is not finished, so back from AwcList returns here.
        Intent i = new Intent(CommodotiesList.this, AwcList.class);
        i.putExtra("cat_type", "EGGS");
        i.putExtra("MODULE", s_moduleType);
        startActivity(i);
    }

    // Click listener for Milk List...
    public void onClick_Milk(View view) {
        Intent i = new Intent(CommodotiesList.this, AwcList.class);
        i.putExtra("cat_type", "MILK");
        i.putExtra("MODULE", s_moduleType);
        startActivity(i);
    }

    // Click listener for BM List...
    public void onClick_BM(View view) {
        Intent i = new Intent(CommodotiesList.this, AwcList.class);
        i.putExtra("cat_type", "BM");
        i.putExtra("MODULE", s_moduleType);
        startActivity(i);
    }

    // Click listener for Rice List...
    public void onClick_Rice(View view) {
        Intent i = new Intent(CommodotiesList.this, AwcList.class);
        i.putExtra("cat_type", "RICE");
        i.putExtra("MODULE", s_moduleType);
        startActivity(i);
    }

    // Click listener for Dal List...
    public void onClick_Dal(View view) {
        Intent i = new Intent(CommodotiesList.this, AwcList.class);
        i.putExtra("cat_type", "DAL");
        i.putExtra("MODULE", s_moduleType);
        startActivity(i);
    }

    // Click listener for Oil List...
    public void onClick_Oil(View view) {
        Intent i = new Intent(CommodotiesList.this, AwcList.class);
        i.putExtra("cat_type", "OIL");
        i.putExtra("MODULE", s_moduleType);
        startActivity(i);
    }

    // Click listener for Chana List...
    public void onClick_Cana(View view) {
        Intent i = new Intent(CommodotiesList.this, AwcList.class);
        // This card sends the CHANA category.
        i.putExtra("cat_type", "CHANA");
        i.putExtra("MODULE", s_moduleType);
        startActivity(i);
    }

    // Back button click
    @Override
    public void onBackPressed() {
        // The default back handling runs first. Home is then started with CLEAR_TOP and NEW_TASK,
        // which removes any screens above an existing Home in the task.
        super.onBackPressed();


        Intent intent = new Intent(CommodotiesList.this, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    // Used to show the exit Dialog
    private void exitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.drawable.apsupplychain_icon1);
        builder.setCancelable(false);
        builder.setMessage("Are you sure you want to exit?");
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                finish();
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    // Click listener for Millets List...
    public void onClick_Millets(View view) {
        Intent i = new Intent(CommodotiesList.this, AwcList.class);
        // MILLETS belongs to the card that is shown only in the Balasanjeevini module.
        i.putExtra("cat_type", "MILLETS");
        i.putExtra("MODULE", s_moduleType);
        startActivity(i);
    }


}
