package com.incors.plaf.alloy;

// marker type for the package-private constructors of the combo box listeners

class AccessTagOne {}
