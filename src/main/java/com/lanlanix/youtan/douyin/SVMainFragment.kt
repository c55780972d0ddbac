/*
 * Hosts the short-video tabs of one screen, with tab names and types read from the
 * video_list_config of the SysParamBean it is given. initView runs on the first inflate, collects
 * names and types into two parallel lists, wires the back button and sets up the tab bar. Tab 0 is
 * shown at once, and each tab selection swaps a new SVFragment for that tab's type into
 * fl_container. If the config is missing or empty, none of this is wired.
 */
package com.lanlanix.youtan.douyin

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.lanlanix.youtan.R
import com.lanlanix.youtan.home.ui.widget.ScaleTabLayout
import com.lanlanix.youtan.personal.model.SysParamBean

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A [Fragment] hosting the short video tabs.
 * Use the [SVMainFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SVMainFragment : Fragment() {
    /**
     * Parcelable config stored under ARG_PARAM1 by newInstance; its video_list_config drives the
     * tabs.
     */
    private var param1: SysParamBean? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    var layoutView: View? = null
    /**
     * Parallel to tabType: index i holds the title and the type of tab i.
     */
    val tabTitle = ArrayList<String>()
    val tabType = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getParcelable(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * The view is reused after the first inflate; on reuse it is removed from its old parent,
     * if it still has one.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        if (layoutView == null) {
            layoutView = inflater.inflate(R.layout.fragment_svmain, container, false)
            initView()
        } else {
            val parent = layoutView!!.parent
            (parent as? ViewGroup)?.removeView(layoutView)
        }
        return layoutView
    }

    private fun initView() {
        // Null or empty config returns before the back button and the tab bar are set up, so the
        // screen stays blank and not wired.
        param1?.video_list_config?.apply {
            if (isNotEmpty()) {
                this.iterator().forEach { t ->
                    tabTitle.add(t.name)
                    tabType.add(t.tab)
                }
            } else {
                return
            }
        } ?: return
        layoutView?.findViewById<ImageView>(R.id.iv_back)?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity!!.finish()
                }
            })
        }
        layoutView?.findViewById<ScaleTabLayout>(R.id.tb)?.apply {
            setTitleList(tabTitle)
            setMyTextColor(R.color.white, R.color.white, R.color.white)
            // Selecting position 0 here does not load a page, so addFragment(0) is called directly
            // just below.
            setDefaultSelectPosition(0)

            addFragment(0)
            addOnScaleTabSelectedListener(object : ScaleTabLayout.OnScaleTabSelectedListener {
                override fun onScaleTabSelected(oldPosition: Int, currentPosition: Int) {
                    addFragment(currentPosition)
                }
            })
        }
    }

    private var svFragment: SVFragment? = null
    private var svFragmentNew: SVFragment? = null
    private var svFragmentTop: SVFragment? = null
    /**
     * Each call builds a fresh SVFragment for tabType[currentPosition] and replaces whatever fills
     * fl_container, so switching tabs does not keep the previous tab's state.
     */
    private fun addFragment(currentPosition: Int) {
        // Runs on the activity's fragment manager instead of this fragment's child manager.
        val transaction = activity!!.supportFragmentManager.beginTransaction()
        transaction.replace(
                R.id.fl_container,
                SVFragment.newInstance(
                        tabType[currentPosition],
                        "0",
                        "",
                        0
                ))

        // Allows committing even after the activity state is saved, at the price of the change
        // being lost if the state is restored later.
        transaction.commitAllowingStateLoss()
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * May be implemented by the hosting activity to receive
     * interaction events from this fragment.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: SysParamBean?, param2: String) =
                SVMainFragment().apply {
                    arguments = Bundle().apply {
                        // SysParamBean is stored as a Parcelable, so it has to implement
                        // Parcelable; a null value is stored as null, and then initView wires
                        // nothing.
                        putParcelable(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
