/*
 * Shows one of two legal texts, chosen by an int extra. Id 0 sets the privacy-policy title and
 * shows tv1; any other value sets the user-agreement title and shows tv2. Callers start it through
 * the companion helper, which writes the extra.
 */
package com.seltarel.camerascan.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.seltarel.camerascan.R
import com.seltarel.camerascan.net.Api

class PrivacyActivity : BaseActivity() {

    companion object{
        fun startActivity(context: Context,id:Int){
            val intent = Intent(context,PrivacyActivity::class.java)
            // The key "id" must match the one read in onBaseCreate.
            intent.putExtra("id",id)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_privacy_layout
    }

    override fun onApiCreate(): Api? {
        return null
    }

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).init()
        setStatusBar()
        // Defaults to -1 when the extra is missing, so a launch without it falls into the else
        // branch and shows the user agreement in tv2.
        val id=intent.getIntExtra("id",-1)
        // Each branch shows exactly one of tv1 and tv2 and hides the other, so the two texts never
        // appear together.
        if (id==0){
            findViewById<TextView>(R.id.titletv).text="隐私政策"
            findViewById<TextView>(R.id.tv1).visibility= View.VISIBLE
            findViewById<TextView>(R.id.tv2).visibility= View.GONE
        }else{
            findViewById<TextView>(R.id.titletv).text="用户协议"
            findViewById<TextView>(R.id.tv1).visibility= View.GONE
            findViewById<TextView>(R.id.tv2).visibility= View.VISIBLE
        }
        findViewById<ImageView>(R.id.backClick).setOnClickListener {
            finish()
        }
    }

}
