/*
 * Lists the devices on the phone's network by reading the kernel's ARP table at /proc/net/arp
 * once, when the screen is created. Each resolved row becomes an IPMACBean, and each bean is shown
 * as one "ip    mac" text line under a count. Nothing refreshes the list afterwards; reopening the
 * screen rereads the table.
 */
package com.seltarel.camerascan.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.seltarel.camerascan.R
import com.seltarel.camerascan.beans.IPMACBean
import com.seltarel.camerascan.net.Api
import java.io.File

/**
 * WiFi检测: the devices on the phone's network, as the system's neighbour table lists them.
 */
class WifiActivity : BaseActivity() {

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).init()
        setStatusBar()
        findViewById<ImageView>(R.id.backClick).setOnClickListener { finish() }
        val devices = readDevices()
        // wifi_count is a format string that receives the number of devices kept after filtering.
        findViewById<TextView>(R.id.countTv).text = getString(R.string.wifi_count, devices.size)
        findViewById<ListView>(R.id.deviceList).adapter = ArrayAdapter(
            mContext, android.R.layout.simple_list_item_1, devices.map { "${it.ip}    ${it.mac}" })
    }

    /**
     * Columns: IP address, HW type, Flags, HW address, Mask, Device; an entry not yet resolved
     * has the zero address.
     */
    private fun readDevices(): List<IPMACBean> {
        val table = File("/proc/net/arp")
        // If the table can't be read, the list is empty, so the screen shows a count of 0 rather
        // than failing.
        if (!table.canRead()) {
            return emptyList()
        }
        return table.readLines().drop(1)
            .map { it.trim().split(Regex("\\s+")) }
            .filter { it.size >= 4 && it[3] != "00:00:00:00:00:00" }
            .map { IPMACBean(it[0], it[3]) }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_wifi_layout
    }

    override fun onApiCreate(): Api? {
        return null
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, WifiActivity::class.java))
        }
    }
}
