/*
 * Lists one button per stored witness and lets the user open each one or swipe it away. The
 * constructor takes the witness list from the accident manager, adds a blank witness if that list
 * is empty, and creates one labelled row per witness. Each row's button carries its position as
 * its view id, which both the click handler and the swipe handler use as the witness index.
 */
package fentetro;

import quabeza.AccidentManagerInstance;
import quabeza.WitnessInformationInstance;
import quabeza.WitnessInformationManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import co.il.ixreto.jia.R;

import subpages.WitnessPage;

import utils.LanguageSelector;
import utils.SingleBasicItem;

public class WitnessInformationPageAdapter extends ArrayAdapter<SingleBasicItem>  implements View.OnClickListener,View.OnTouchListener {
    private Context ctx;
    private WitnessInformationManager pageData;

    private Typeface typeFace;

    /**
     * X and Y where the last touch went down; a release more than DELTA (50) pixels left or right
     * of that X counts as a swipe.
     */
    float historicX = Float.NaN, historicY = Float.NaN;
    static final int DELTA = 50;


    public WitnessInformationPageAdapter(Context context) {
        super(context, R.layout.menu_item);
        ctx = context;

        pageData = AccidentManagerInstance.getInstance(context).getWitnesManager();

        typeFace=Typeface.createFromAsset(context.getAssets(),"fonts/gishabd.ttf");

        LanguageSelector lang = LanguageSelector.getInstance(context);

        String btnTxt = context.getResources().getString(R.string.witnessPageTitle);
        if (lang.getLanguage().equals("en"))
            btnTxt = context.getResources().getString(R.string.witnessPageTitle_en);
        if (lang.getLanguage().equals("ar"))
            btnTxt = context.getResources().getString(R.string.witnessPageTitle_ar);

        // An empty list gets a blank witness at index 0, so the page shows at least one row to
        // open.
        int size = pageData.size();
        if( size==0 ) {
            pageData.add(size, new WitnessInformationInstance());
            size=1;
        }

        for( int i=0; i<size; i++) {
            String label = btnTxt;
            // The first row is the plain title and later ones are numbered from 1; with three
            // witnesses titled T the rows read T, T (1), T (2).
            if( i>0 ) {
                label = String.format("%s (%d)", btnTxt, i);
            }
            add(new SingleBasicItem(label, R.drawable.whitness));
        }
    }

    @Override
    public View getView(final int pos, View inView, ViewGroup parent) {
        Button btn = (Button)inView;

        if (btn == null) {
            LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            btn = (Button) vi.inflate(R.layout.menu_item, null);
        }

        btn.setCompoundDrawablesWithIntrinsicBounds(getItem(pos).getIcon(), 0, 0, 0);
        btn.setText(getItem(pos).getTitle());
        btn.setTypeface(typeFace);
        // Setting the id to the position on every bind keeps ids matched to indices after a row is
        // removed and the list redraws.
        btn.setId(pos);
        btn.setOnClickListener(this);
        btn.setOnTouchListener(this);

        return btn;
    }

    public void onClick(View v) {
        Intent intent = new Intent(ctx, WitnessPage.class);
        // The row position is sent as the resourceId extra.
        intent.putExtra("resourceId", v.getId());

        ctx.startActivity(intent);
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                historicX = event.getX();
                historicY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Returning true on a swipe consumes the release so the button's click does not
                // also fire; a shorter move returns false and the release becomes a normal click.
                if (event.getX() - historicX < -DELTA) {
                    FunctionDeleteRowWhenSlidingLeft( v.getId() );
                    return true;
                }
                else if (event.getX() - historicX > DELTA) {
                    FunctionDeleteRowWhenSlidingRight( v.getId() );
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    private void FunctionDeleteRowWhenSlidingLeft(int id){
    }

    /**
     * Removes the row from the adapter and the witness at the same index from the manager, keeping
     * both lists in step.
     */
    private void FunctionDeleteRowWhenSlidingRight(int id) {
        SingleBasicItem rmItem=getItem(id);
        remove(rmItem);
        notifyDataSetChanged();
        pageData.removeSingleItem(id);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        typeFace=null;
    }
}
