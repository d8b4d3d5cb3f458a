package Evmevel.Aadhaar.AUAKUA;

// The AUA/KUA authentication that the trust manager and hostname verifier are made for
public class Authentication {
}
