/*
 * A callback that receives an Info together with its position in a list.
 */
package unnamed;

import com.enterprise.bean.Info;

public interface OnReadAndSetInfoListener {
    public void onInfoRead(Info info, int position);
}
