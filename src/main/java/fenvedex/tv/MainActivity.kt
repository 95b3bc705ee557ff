package fenvedex.tv

import androidx.appcompat.app.AppCompatActivity

/** The launcher activity. */
class MainActivity : AppCompatActivity()
