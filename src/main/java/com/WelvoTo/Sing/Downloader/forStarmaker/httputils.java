package com.WelvoTo.Sing.Downloader.forStarmaker;

// The app's httputils module: classdatai and classonepost only declare a field of this type.
public class httputils {
}
