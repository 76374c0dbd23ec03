/*
 * Shows a promotional card built entirely from string arguments and slides it up when its view is
 * created. It formats the raw download text into a K, M or B label, loads the icon and fills in
 * the title, the rating and the first sentence of the description. Close and install both post
 * false to showAdLiveData on the activity-shared MainViewModel and pop the back stack. Install
 * first opens ad_link with ACTION_VIEW.
 */
package com.example.facebookvideodownloader.ui.customeAd

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import app.download.AppUtils
import app.ui.mainactivity.MainViewModel

import com.downloadfacebookvideos.savefbvideos.R

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import kotlin.math.roundToLong

class CustomInterstitialAdFragment:Fragment() {
    /**
     * The view model is scoped to the hosting activity, so the false posted here reaches that
     * activity's observers.
     */
    private val viewModel by sharedViewModel<MainViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.custom_splash_ad_view,container,false)


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Rounds quantity/factor to one decimal with integer math: 1,250,000 over 1,000,000 gives
     * (12,500,000 + 500,000) / 1,000,000 = 13, over 10 = 1.3. factor must not be zero.
     */
    fun computeRatio(quantity: Long, factor: Long): Float {
        val tenth = (quantity * 10 + factor / 2) / factor / 10f
        return tenth
    }
    /**
     * Keeps one decimal, so 1,250,000 shows "1.3M" and 400 shows "0.4K". Values of 10^12 and
     * above come back as plain digits.
     */
    fun formatCount(quantityFloat: Float): String {
        val quantity = quantityFloat.roundToLong()
        // For example, 5,000 gives (50,000 + 500) / 1,000 = 50, which is 5.0, so the result is
        // "5.0K".
        return if (quantity < 1000000) {
            val floatQuantity = computeRatio(quantity, 1000)
            floatQuantity.toString() + "K"
        } else if (quantity in 1000000..999999999) {
            val floatQuantity = computeRatio(quantity, 1000000)
            floatQuantity.toString() + "M"
        } else if (quantity in 1000000000..999999999999) {
            val floatQuantity = computeRatio(quantity, 1000000000)
            floatQuantity.toString() + "B"
        } else {
            quantity.toString()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        requireView().findViewById<CardView>(R.id.cv_custom_ad).startAnimation(AnimationUtils.loadAnimation(requireContext(),R.anim.slide_up_anim))

        // requireArguments throws if no bundle was set. Each key is read as a nullable string.
        val  argument = requireArguments()
        val adLink = argument.getString("ad_link")
        val title = argument.getString("title")
        val imageUrl = argument.getString("icon_src")
        val downloads = argument.getString("total_downloads")
        val rating = argument.getString("total_rating")
        val desc = argument.getString("desc")







        try {
            // Commas and plus signs are stripped first. For example, "1,000,000+" becomes 1000000,
            // which formats as "1.0M" and is shown as "1.0M+".
            var purgedNumberString = downloads!!.replace(",","").replace("+","")
            purgedNumberString = formatCount(purgedNumberString.toFloat())
            requireView().findViewById<TextView>(R.id.tv_downloads).text ="$purgedNumberString+"
        }catch (e: Exception){
            requireView().findViewById<TextView>(R.id.tv_downloads).text ="5.0M+"
            e.printStackTrace()
        }

        // icon_src and desc are missing when the store page lacked them: no icon, no description.
        AppUtils.loadImage(requireContext(),imageUrl ?: "", requireView().findViewById(R.id.iv_icon_image))
        requireView().findViewById<TextView>(R.id.tv_title).text = title
        requireView().findViewById<TextView>(R.id.tv_rating).text = if (rating ==null || rating.isEmpty()) "4.7 "  else rating.trim()
        // The text is kept up to and including the first period, so "Fast app. Saves videos."
        // shows "Fast app.". If there is no period, indexOf returns -1 and the result is an empty
        // string.
        requireView().findViewById<TextView>(R.id.tv_description).text = desc?.substring(0,desc.indexOf(".")+1)

        requireView().findViewById<TextView>(R.id.btn_close).setOnClickListener {
            // postValue delivers false on the main thread after this handler returns, not
            // immediately.
            viewModel.showAdLiveData.postValue(false)
            activity?.supportFragmentManager?.popBackStack()

        }

        requireView().findViewById<TextView>(R.id.btn_install).setOnClickListener {
            // The link opens in whichever app handles it, and the same dismissal as close follows.
            requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(adLink)))
            viewModel.showAdLiveData.postValue(false)
            activity?.supportFragmentManager?.popBackStack()

        }



    }


}
