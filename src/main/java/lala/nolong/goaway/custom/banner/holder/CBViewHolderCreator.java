/*
 * ConvenientBanner's adapter calls this once for every page it instantiates.
 */
package lala.nolong.goaway.custom.banner.holder;

/**
 * Makes a new Holder for every banner page.
 */
public interface CBViewHolderCreator {
    Holder createHolder();
}
