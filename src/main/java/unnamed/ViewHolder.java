/*
 * Keeps an icon view and two text views together with an InfoAdapter reference.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{
  final InfoAdapter adapter;
  /**
   * These start null, since the constructor sets only the adapter.
   */
  public ImageView icon;
  public TextView summary;
  public TextView title;

  ViewHolder(InfoAdapter infoAdapter)
  {
    this.adapter = infoAdapter;
  }
}
