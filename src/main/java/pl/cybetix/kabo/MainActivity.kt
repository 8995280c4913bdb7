package pl.cybetix.kabo

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import pl.cybetix.kabo.databinding.ActivityMainBinding
import pl.cybetix.kabo.ui.home.HomeFragment

/**
 * The launcher: a drawer around the Home screen. It starts ForegroundService, so the ongoing
 * notification is up while the app runs.
 */
class MainActivity : AppCompatActivity(), EmailDialogFragment.EmailInputDialogListener {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.appBarMain.toolbar
        setSupportActionBar(toolbar)
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        binding.navView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> showHome()
                R.id.nav_pow -> startActivity(Intent(this, NotificationHandlerActivity::class.java))
                R.id.nav_register -> EmailDialogFragment().show(supportFragmentManager, "email")
            }
            binding.drawerLayout.closeDrawers()
            true
        }

        // After a recreation the fragment manager restores HomeFragment itself.
        if (savedInstanceState == null) {
            showHome()
        }

        startForegroundService(Intent(this, ForegroundService::class.java))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        }
    }

    private fun showHome() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, HomeFragment())
            .commit()
    }

    /**
     * The name typed in EmailDialogFragment is shown in the drawer header as given, empty too.
     */
    override fun onEmailInputComplete(email: String) {
        binding.navView.getHeaderView(0).findViewById<TextView>(R.id.textView).text = email
    }
}
