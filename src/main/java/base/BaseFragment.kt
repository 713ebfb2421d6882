package base

import androidx.fragment.app.Fragment

/** Common parent of the library's tab fragments. */
abstract class BaseFragment : Fragment()
