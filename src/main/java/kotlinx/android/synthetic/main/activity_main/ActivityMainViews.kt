/*
 * Extension properties for an Activity, each looking up its view by id in the activity's content
 * on every read, so nothing is cached. They find views only after setContentView has inflated
 * activity_main. The declared type decides the cast, so a view of another class fails when the
 * property is read.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.green.planto.R
import io.github.yavski.fabspeeddial.FabSpeedDial

// The views of activity_main as the Kotlin Android Extensions plugin exposed them to an Activity.

val Activity.drawer_layout: DrawerLayout get() = findViewById(R.id.drawer_layout)
val Activity.bottomAppBar: BottomAppBar get() = findViewById(R.id.bottomAppBar)
val Activity.bottomNavigationView: BottomNavigationView get() = findViewById(R.id.bottomNavigationView)
val Activity.fab: FloatingActionButton get() = findViewById(R.id.fab)
val Activity.img_forum: FabSpeedDial get() = findViewById(R.id.img_forum)
val Activity.navigationView: NavigationView get() = findViewById(R.id.navigationView)
