/*
 * Lets the user pick a plant scan or a pest scan, and puts both behind a purchase check.
 * setupViews registers this fragment as the click listener on the two images. onClick shows a
 * ShopDialog when nothing is purchased and the stored prefs do not allow a free scan; otherwise it
 * navigates to the matching camera screen and calls setHasTookPhoto(false). The plant path also
 * needs the camera permission and, without it, shows the injected permission dialog. accept is the
 * ValueCallback this fragment hands to that dialog, and it opens the plant camera.
 */
package com.green.planto.ui.camera

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment

import app.billing.sku.ActionRequiredDialog
import app.listener.ValueCallback

import com.green.planto.R
import com.green.planto.R.id as AppIds
import com.green.planto.dialog.ShopDialog
import com.green.planto.interfaces.IOnDialogFragmentDismiss
import com.green.planto.ui.BaseFragment
import com.green.planto.ui.MainActivity

import io.github.yavski.fabspeeddial.FabSpeedDial

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CameraChooseFragment : BaseFragment(),View.OnClickListener, ValueCallback<Unit> {

    override fun setupViews() {
        requireView().findViewById<ImageView>(AppIds.imgPlantScan).setOnClickListener(this)
        requireView().findViewById<ImageView>(AppIds.imgPestScan).setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_camera_choose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * Each resume hides the bottom bar and the forum speed-dial button; the cast assumes the host
     * is MainActivity and throws ClassCastException otherwise.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).hideBottomBar()
        (requireActivity() as MainActivity).findViewById<FabSpeedDial>(AppIds.img_forum).setVisibility(View.GONE)

    }

    /**
     * Koin resolves this lazily on first use, passing the activity and this fragment, so
     * requireActivity runs only when the dialog is first needed.
     */
    private val permissionDialog: ActionRequiredDialog by inject {
        parametersOf(requireActivity(), this@CameraChooseFragment)
    }
    private val cameraPermission = Manifest.permission.CAMERA
    override fun accept(value: Unit) {
        NavHostFragment.findNavController(this).navigate(R.id.action_cameraChooseFragment_to_cameraPlantFragment, Bundle(), null)
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.imgPlantScan ->{
                // The shop opens when nothing is purchased and either hasTookPhoto is false or
                // Session is not 1. For example, an unpurchased user with hasTookPhoto true and
                // Session 1 skips the shop and goes on to the permission check.
                if(!(requireActivity() as MainActivity).purchaseManager.isPurchased() && (!service.prefs.getBoolean("hasTookPhoto",false) || service.prefs.getInt("Session", 0) != 1)) {
                    val fragment = ShopDialog()
                    fragment.arguments = Bundle().apply {
                        // The callback's onDismiss is empty, so closing the shop leaves the user
                        // on this screen.
                        putSerializable("callback", object : IOnDialogFragmentDismiss {
                            override fun onDismiss() {
                            }

                        })
                    }
                    fragment.show(requireActivity().supportFragmentManager, fragment.tag)
                } else {
                    // Without the permission, the dialog is shown instead of navigating; its
                    // accept callback later performs the same navigation.
                    if (ContextCompat.checkSelfPermission(requireActivity(), cameraPermission) == PackageManager.PERMISSION_GRANTED) {
                        NavHostFragment.findNavController(this).navigate(R.id.action_cameraChooseFragment_to_cameraPlantFragment, Bundle(), null)
                        service.setHasTookPhoto(false)
                    } else {
                        permissionDialog.show()
                    }
                }
            }

            R.id.imgPestScan ->{

                if(!(requireActivity() as MainActivity).purchaseManager.isPurchased() && (!service.prefs.getBoolean("hasTookPhoto",false) || service.prefs.getInt("Session", 0) != 1)){
                    val fragment = ShopDialog()
                    fragment.arguments = Bundle().apply {
                        putSerializable("callback", object : IOnDialogFragmentDismiss {
                            override fun onDismiss() {
                            }

                        })
                    }
                    fragment.show(requireActivity().supportFragmentManager,fragment.tag)
                }else {
                    // Unlike the plant path, the pest path navigates without checking the camera
                    // permission.
                    NavHostFragment.findNavController(this).navigate(R.id.action_cameraChooseFragment_to_cameraPestFragment, Bundle(), null)
                    service.setHasTookPhoto(false)
                }
            }

        }
    }
}
