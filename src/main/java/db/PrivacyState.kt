package db

/**
 * Whether the privacy dialog is open.
 */
data class PrivacyState(val isCollapsed: Boolean)
