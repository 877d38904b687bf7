package contracts

import androidx.activity.result.contract.ActivityResultContracts

/** The contract of the in-app update flow's intent sender. */
typealias ActivityLaunchContract = ActivityResultContracts.StartIntentSenderForResult
