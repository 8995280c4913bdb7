package pl.cybetix.kabo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import pl.cybetix.kabo.databinding.ActivityDetailsBinding

/**
 * Shows one record with the five fields that AutoRecordAdapter passes as extras.
 */
class DetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.numerTextView.text = intent.getStringExtra("numer")
        binding.markaTextView.text = intent.getStringExtra("marka")
        binding.kierowcaTextView.text = intent.getStringExtra("kierowca")
        binding.firmaTextView.text = intent.getStringExtra("firma")
        binding.notatka.text = intent.getStringExtra("notatka")
    }
}
