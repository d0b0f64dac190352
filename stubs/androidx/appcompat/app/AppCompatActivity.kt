// Stand-in for AppCompat's activity, which no registry here serves.
package androidx.appcompat.app

/**
 * Plain Activity here, unlike the library class, which extends FragmentActivity.
 */
open class AppCompatActivity : android.app.Activity()
