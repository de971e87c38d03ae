package com.syviren.model;

public class AaTopologyDevice {

}
