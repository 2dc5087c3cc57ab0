/*
 * List of Product values with filtering, comparator-driven sorting and a resolve step that merges
 * conformant products. resolveAll splits the list into conformant and other products, orders the
 * conformant ones with the feature set's comparator, and folds them in order through
 * Product.combine. Every intermediate product is collected into the result alongside the others.
 */
package GarmeDex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeMap;

class ProductList
        extends ArrayList<Product> {
    /**
     * Returns null, not an empty list, when no product satisfies the condition.
     */
    public ProductList filter(Condition cond) {
        ProductList filtered = null;
        for (Product prod : this) {
            if (prod.includes(cond)) {
                if (filtered == null) filtered = new ProductList();
                filtered.add(prod);
            }
        }

        return filtered;
    }

    /**
     * Sorts through a TreeMap keyed by the comparator, so products that compare as equal collapse
     * into one entry holding the last one added, and the list can shrink.
     */
    private void sort(ProductComparator cmp) {
        if (this.size() < 2)
            return;

        TreeMap<Product, Product> sortMap = new TreeMap<Product, Product>(cmp);
        for (Product prod : this) {
            sortMap.put(prod, prod);
        }

        this.clear();

        for (Product prod : sortMap.values()) {
            this.add(prod);
        }
    }

    public ProductList resolveAll(ResolveContext cd, CteDefinition cte, FeatureSet fset)
            throws Exception {
        ProductList others = null;
        ProductList conformants = null;

        // A null cte leaves whatever CTE the context already holds.
        if (cte != null) cd.setCte(cte);

        // test products conformance
        for (Product cprod : this) {
            if (cprod.getValue().isConformant()) {
                if (conformants == null) conformants = new ProductList();
                conformants.add(cprod);
            } else {
                if (others == null) others = new ProductList();
                others.add(cprod);
            }
        }

        // at least two conformant products are needed
        if (conformants == null ||
                conformants.size() < 2)
            return this;

        // the joined solution
        if (others == null) others = new ProductList();

        // order the conformant products before combining them
        conformants.sort(fset.getComparator());

        // Reachable because sorting can merge equal products: two conformant products that compare
        // equal leave one, which is returned with the others without combining.
        if (conformants.size() < 2) {
            for (Product cprod : conformants)
                others.add(cprod);

            return others;
        }

        // intermediate solutions
        HashSet<Product> solutions = new HashSet<Product>();

        // cprod1 carries the running result; each later product is combined with it.
        Product cprod1 = conformants.get(0);
        for (int i = 1; i < conformants.size(); i++) {
            Product cprod2 = conformants.get(i);

            Product[] interProds = cprod2.combine(cprod1, cd.getScope(), fset);
            // A null from combine aborts the whole resolve with null.
            if (interProds == null)
                return null;

            // The non-conformant products are dropped as well.
            if (interProds.length == 0) {
                // failed to join, return an empty list
                others.clear();
                return others;
            }

            // Every intermediate product is kept, and cprod1 ends as the last one returned.
            for (Product interProd : interProds) {
                cprod1 = interProd;

                solutions.add(interProd);
            }

            // When combine yields several products the next step starts from cprod2; example: for
            // A, B, C, if combining B with A gives two products, C is combined with B.
            if (interProds.length > 1)
                cprod1 = cprod2;
        }

        // solutions is a HashSet, so duplicates are dropped and their order here is unspecified.
        for (Product cprod : solutions)
            others.add(cprod);

        return others;
    }
}
