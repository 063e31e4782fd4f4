/*
 * Shows the pest annotation result screen: on creation it only sets the
 * activity_annotation_response_pest layout.
 */
package com.green.planto.ui.jalviLix

import android.os.Bundle

import com.green.planto.R
import com.green.planto.ui.BaseActivity

class AnnotateResponsePestActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_annotation_response_pest)
    }
}
