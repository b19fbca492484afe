/*
 * Package-private holder with a single TextView field, tvName.
 */
package com.quanoto.app.home.homefurnishing.publish_Housing_information;

import android.widget.TextView;

class ViewHolder {
	TextView tvName;

}
