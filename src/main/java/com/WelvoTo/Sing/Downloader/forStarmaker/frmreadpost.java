package com.WelvoTo.Sing.Downloader.forStarmaker;

// The app's frmreadpost module: classdatai and classonepost only declare a field of this type.
public class frmreadpost {
}
