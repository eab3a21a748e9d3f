package com.brinetor;

//摇一摇监听
public class ShakeLisenter {
}
