package com.WelvoTo.Sing.Downloader.forStarmaker;

// The app's downloaderser module: classdatai and classonepost only declare a field of this type.
public class downloaderser {
}
