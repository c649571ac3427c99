/*
 * Feeds a fragment-state pager with advert fragments. For any non-empty list it reports
 * Integer.MAX_VALUE pages and maps each page back to an advert by modulo. setAdverts and clear
 * replace the shared list and notify the pager. As a touch listener it also holds off the caller's
 * handler: any touch removes pending messages coded 500, and lifting or cancelling the touch
 * schedules one again five seconds later.
 */
package unnamed;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.MotionEvent;
import android.view.View;

import com.enterprise.bean.Advert;

import java.util.ArrayList;
import java.util.List;

public class AdvertPagerAdapter extends FragmentStatePagerAdapter implements View.OnTouchListener {

	private ArrayList<Advert> adverts;
	private Handler handler;

	public AdvertPagerAdapter( FragmentManager fm, Handler handler ) {
		super( fm );
		this.handler = handler;
		this.adverts = new ArrayList<Advert>();
	}

	public void clear() {
		if ( adverts != null ) adverts.clear();
		notifyDataSetChanged();
	}

	public void setAdverts( List<Advert> data ) {
		adverts.clear();
		if ( data == null || data.size() == 0 ) {
			notifyDataSetChanged();
			return;
		}
		adverts.addAll( data );
		notifyDataSetChanged();
	}

	public int getRealCount() {
		return adverts == null ? 0 : adverts.size();
	}

	// a very large count lets the pager cycle through the adverts endlessly
	@Override
	public int getCount() {
		return adverts == null || adverts.size() == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Fragment getItem( int position ) {
		// This is only reached with a non-empty list, because the count is 0 otherwise; with 3
		// adverts, position 7 gives 7 % 3 = 1.
		return AdvertFragment.newInstance( adverts, position % adverts.size() );
	}

	// pause the automatic paging while the pager is touched
	@Override
	public boolean onTouch( View view, MotionEvent event ) {
		switch ( event.getAction() ) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			handler.sendEmptyMessageDelayed( 500, 5000 );
			break;
		default:
			handler.removeMessages( 500 );
			break;
		}
		// Returning false leaves the touch unconsumed, so the pager still scrolls.
		return false;
	}

}
