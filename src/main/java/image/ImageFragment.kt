/*
 * A page that shows one image, loaded by Glide from the url in its arguments.
 */
package image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/** One page of RepairImgActivity: the picture at the url it was made with. */
class ImageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ImageView(inflater.context).also { Glide.with(this).load(arguments?.getString(URL_KEY)).into(it) }

    companion object {
        const val URL_KEY = "url"

        /**
         * The url is stored in the arguments, which survive fragment recreation, rather than in a
         * field.
         */
        fun newInstance(url: String) = ImageFragment().apply { arguments = Bundle().apply { putString(URL_KEY, url) } }
    }
}
