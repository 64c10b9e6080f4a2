/*
 * Load a URL into this ImageView through Picasso. The transformed variant fits the image and
 * centers it inside the view.
 */
package app.card

import android.widget.ImageView
import com.squareup.picasso.Picasso

fun ImageView.loadImage(picasso: Picasso, url: String?) {
    picasso.load(url).into(this)
}

fun ImageView.loadImageTransformed(picasso: Picasso, url: String?) {
    picasso.load(url).fit().centerInside().into(this)
}
