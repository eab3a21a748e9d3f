package com.belsanex.cn.ganga.b;

// The states of a request.
public enum d {
	Started, Canceled, Error, Stopped, Finished
}
